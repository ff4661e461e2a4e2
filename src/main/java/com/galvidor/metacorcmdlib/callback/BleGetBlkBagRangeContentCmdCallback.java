/*
 * Callback that receives an int small-bag index from a range-content response.
 */
package com.galvidor.metacorcmdlib.callback;

public abstract class BleGetBlkBagRangeContentCmdCallback implements BaseBleCmdCallback {

    public abstract void onBleGetBlkBagRangeContentCmdResponse(int smallBagIndex);
}
