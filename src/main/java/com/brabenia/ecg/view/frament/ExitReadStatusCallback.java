/*
 * Ends the erase chain by logging the mode the device reports after STOP; nothing is sent after
 * it.
 */
package com.brabenia.ecg.view.frament;

import com.galvidor.metacorcmdlib.bean.RunStatusModel;
import com.galvidor.metacorcmdlib.callback.BleSetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.constants.SCCode;
import com.galvidor.metacorcmdlib.utils.LogUtil;

class ExitReadStatusCallback extends BleSetRunStatusCmdCallback {
   final ClearDataCallback parent;
   ExitReadStatusCallback(final ClearDataCallback parent){
      this.parent = parent;
   }
   @Override
   public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
      LogUtil.d("device", "流程8： 退出读取状态：" + "runMode:" + runStatusModel.getMode());
   }

   /**
    * A failure here is ignored, with no toast, unlike the earlier links.
    */
   @Override
   public void onFail(SCCode code) {

   }
}
