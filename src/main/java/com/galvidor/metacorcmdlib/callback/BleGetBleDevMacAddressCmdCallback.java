/*
 * Callback that receives the device MAC address as a String.
 */
package com.galvidor.metacorcmdlib.callback;

public abstract class BleGetBleDevMacAddressCmdCallback implements BaseBleCmdCallback {

    public abstract void onGetBleDevMacAddressCmdResponse(String macAdress);

}
