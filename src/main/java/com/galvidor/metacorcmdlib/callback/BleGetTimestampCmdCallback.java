/*
 * Callback that receives a timestamp as a long.
 */
package com.galvidor.metacorcmdlib.callback;

public abstract class BleGetTimestampCmdCallback implements BaseBleCmdCallback {

    public abstract void onBleGetTimestampCmdCallback(long stamp);
}
