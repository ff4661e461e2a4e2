/*
 * Callback that receives the device save status as a GetSaveStatusModel, plus the inherited
 * failure hook.
 */
package com.galvidor.metacorcmdlib.callback;

import com.galvidor.metacorcmdlib.bean.GetSaveStatusModel;

public abstract class BleGetBleDevSaveStatusCmdCallback implements BaseBleCmdCallback {

    public abstract void onBleGetBleDevSaveStatusCmdResponse(GetSaveStatusModel getSaveStatusModel);

}
