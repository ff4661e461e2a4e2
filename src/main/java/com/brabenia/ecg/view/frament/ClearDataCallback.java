/*
 * Handles the device's reply to the erase request that ReadStatusCallback sends, as the middle
 * link of the chain started by ConfirmClickListener.onOkClick. A reply whose save mode is
 * DELETE_DATA leads to a STOP run-status command, whose reply goes to ExitReadStatusCallback. A
 * failure shows a toast only for a connection failure.
 */
package com.brabenia.ecg.view.frament;

import com.galvidor.metacorcmdlib.BleManager;
import com.galvidor.metacorcmdlib.bean.RunStatusModel;
import com.galvidor.metacorcmdlib.bean.SaveStatusModel;
import com.galvidor.metacorcmdlib.callback.BleSetBleDevSaveStatusCmdCallback;
import com.galvidor.metacorcmdlib.constants.CheckType;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.galvidor.metacorcmdlib.constants.SCCode;
import com.galvidor.metacorcmdlib.constants.SaveMode;
import com.galvidor.metacorcmdlib.utils.LogUtil;
import com.brabenia.ecg.MyApplication;
import com.brabenia.ecg.view.widget.ToastTheme;

class ClearDataCallback extends BleSetBleDevSaveStatusCmdCallback {
   /**
    * The ReadStatusCallback that sent the erase request; it is passed on as the parent of nothing,
    * only stored here.
    */
   final ReadStatusCallback parent;
   ClearDataCallback(final ReadStatusCallback parent){
      this.parent = parent;
   }
   @Override
   public void onBleSetBleDevSaveStatusCmdResponse(SaveStatusModel saveStatusModel) {
      // Only a reply echoing DELETE_DATA continues the chain; any other save mode sends no STOP.
      if (saveStatusModel.getSaveMode() == SaveMode.DELETE_DATA) {
         LogUtil.d("device", "流程7： 擦除设置成功：" + "SaveMode:" + SaveMode.DELETE_DATA);

         BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.STOP, CheckType.ECG, false,
               false), new ExitReadStatusCallback(this));
      }
   }

   @Override
   public void onFail(SCCode code) {
      // Other failure codes end the chain without any message.
      if (code.getCode() == SCCode.SCCodeConnectFailed.getCode()) {
         ToastTheme.show("连接失败");
      }
   }
}
