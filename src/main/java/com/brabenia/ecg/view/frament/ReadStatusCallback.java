/*
 * Continues the erase chain once the device answers the READ_MODE command that
 * ConfirmClickListener sends. It then asks for a save status of DELETE_DATA and hands the reply to
 * ClearDataCallback, which sends the final STOP.
 */
package com.brabenia.ecg.view.frament;

import com.galvidor.metacorcmdlib.BleManager;
import com.galvidor.metacorcmdlib.bean.RunStatusModel;
import com.galvidor.metacorcmdlib.bean.SaveStatusModel;
import com.galvidor.metacorcmdlib.callback.BleSetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.constants.SCCode;
import com.galvidor.metacorcmdlib.constants.SampleRate;
import com.galvidor.metacorcmdlib.constants.SaveMode;
import com.galvidor.metacorcmdlib.utils.LogUtil;
import com.brabenia.ecg.MyApplication;
import com.brabenia.ecg.view.widget.ToastTheme;

class ReadStatusCallback extends BleSetRunStatusCmdCallback {
   /**
    * The listener whose OK button started the chain; it is only stored here.
    */
   final ConfirmClickListener parent;
   ReadStatusCallback(final ConfirmClickListener parent){
      this.parent = parent;
   }
   @Override
   public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
      LogUtil.d("device", "流程6： 进入读取状态：" + "runMode:" + runStatusModel.getMode());

      // The erase request carries save hour 0 and SampleRate.INVALID alongside DELETE_DATA; the
      // reply is echoed back with its save mode.
      SaveStatusModel saveStatusModel = new SaveStatusModel();
      saveStatusModel.setSaveHour(0);
      saveStatusModel.setSaveMode(SaveMode.DELETE_DATA);
      saveStatusModel.setSampleRate(SampleRate.INVALID);
      // ClearDataCallback goes on only when the reply's save mode is DELETE_DATA.
      BleManager.getInstance(MyApplication.getInstance()).handleSetBleDevSaveStatus(saveStatusModel, new ClearDataCallback(this));

   }

   /**
    * A failure here ends the chain. No erase or STOP is sent; a connection failure is shown, as in
    * the next step.
    */
   @Override
   public void onFail(SCCode code) {
      if (code.getCode() == SCCode.SCCodeConnectFailed.getCode()) {
         ToastTheme.show("连接失败");
      }
   }
}
