/*
 * Callback that receives a device serial string with an int type.
 */
package com.galvidor.metacorcmdlib.callback;

public abstract class BleGetBleSerialNumCmdCallback implements BaseBleCmdCallback {

    public abstract void onGetBleSerialNumCmdResponse(String deviceSn, int type);
}
