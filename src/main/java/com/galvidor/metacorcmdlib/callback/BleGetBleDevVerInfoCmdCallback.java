/*
 * Callback that receives the device version info as a String.
 */
package com.galvidor.metacorcmdlib.callback;

public abstract class BleGetBleDevVerInfoCmdCallback implements BaseBleCmdCallback {

    public abstract void onGetBleDevVerInfoCmdResponse(String versionInfo);

}
