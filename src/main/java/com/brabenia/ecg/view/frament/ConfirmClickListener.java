/*
 * Handles the three buttons of a DialogTheme dialog held by a RecycleDialogHost. The OK button
 * sends READ_MODE and so starts the erase chain, in which each callback passes itself to the next.
 * The cancel button opens RecycleActivity only after checks on the connection and on the battery
 * and base state that the home fragment keeps. The third button just closes the dialog.
 */
package com.brabenia.ecg.view.frament;

import android.content.Intent;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.galvidor.metacorcmdlib.BleManager;
import com.galvidor.metacorcmdlib.bean.RunStatusModel;
import com.galvidor.metacorcmdlib.bluetooth.BleHandle;
import com.galvidor.metacorcmdlib.constants.CheckType;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.brabenia.ecg.BleConnectionHandle;
import com.brabenia.ecg.MyApplication;
import com.brabenia.ecg.view.device.RecycleActivity;
import com.brabenia.ecg.view.widget.DialogTheme;
import com.brabenia.ecg.view.widget.ToastTheme;

class ConfirmClickListener implements DialogTheme.OnButtonClick2 {
   /**
    * Leads, through host.fragment, to the batteryProgress and isConnectedBottom fields the cancel
    * checks read.
    */
   final RecycleDialogHost parent;

   ConfirmClickListener(final RecycleDialogHost parent) {
      this.parent = parent;
   }

   @Override
   public void onOkClick() {
      //擦除设备信息，首先进入读取状态，其次设置擦除，最后退出读取状态
      //进入读取状态
      BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.READ_MODE, CheckType.ECG, false, false), new ReadStatusCallback(this));
   }

   @Override
   public void onCancleClick() {

      if (BleConnectionHandle.curDeviceRecord == null) {
         ToastTheme.show("请先连接设备");
         return;
      }
      if (!BleHandle.getInstance().isConnected(BleConnectionHandle.curDeviceRecord.deviceId)) {
         ToastTheme.show("请等待设备连接成功后再试");
         return;
      }

      // Set from device status reports; true means the device reported CONNECTED to its base.
      if (parent.host.fragment.isConnectedBottom) {
         ToastTheme.show("设备在底座上，请先离开底座再试");
         return;
      }

      // -1 means no status report has arrived yet; this test must come before the next one, since
      // -1 is also below 30. For example, 29 is refused and 30 opens RecycleActivity.
      if (parent.host.fragment.batteryProgress == -1) {
         ToastTheme.show("请等待电量获取成功后，再试");
         return;
      }

      if (parent.host.fragment.batteryProgress < 30) {
         ToastTheme.show("设备电量不足30%，请先充电");
         return;
      }
      parent.host.fragment.startActivity(new Intent(parent.host.fragment.getActivity(), RecycleActivity.class));
   }

   @Override
   public void onOtherClick(MessageDialog dialog) {
      dialog.dismiss();
   }


}
