/*
 * Callback that receives the UserIdModel after info is set on the device.
 */
package com.galvidor.metacorcmdlib.callback;

import com.galvidor.metacorcmdlib.bean.UserIdModel;

public abstract class BleSetInfoToBleDevCmdCallback implements BaseBleCmdCallback {

    public abstract void onSetInfoToBleDevCmdResponse(UserIdModel model);

}
