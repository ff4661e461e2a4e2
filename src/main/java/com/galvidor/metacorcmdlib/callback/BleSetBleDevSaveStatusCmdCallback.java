/*
 * Callback that receives a SaveStatusModel after the device save status is set.
 */
package com.galvidor.metacorcmdlib.callback;

import com.galvidor.metacorcmdlib.bean.SaveStatusModel;

public abstract class BleSetBleDevSaveStatusCmdCallback implements BaseBleCmdCallback {

    public abstract void onBleSetBleDevSaveStatusCmdResponse(SaveStatusModel saveStatusModel);

}
