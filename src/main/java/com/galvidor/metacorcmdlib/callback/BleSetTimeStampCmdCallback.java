/*
 * Callback that receives a timestamp as a long after setting it.
 */
package com.galvidor.metacorcmdlib.callback;

public abstract class BleSetTimeStampCmdCallback implements BaseBleCmdCallback {

    public abstract void onSetTimeStampCmdResponse(long stamp);
}
