/*
 * Callback that receives a UserIdModel read back from the device.
 */
package com.galvidor.metacorcmdlib.callback;

import com.galvidor.metacorcmdlib.bean.UserIdModel;

public abstract class BleGetInfoFromBleDevCmdCallback implements BaseBleCmdCallback {

    public abstract void onGetInfoFromBleDevCmdResponse(UserIdModel model);
}
