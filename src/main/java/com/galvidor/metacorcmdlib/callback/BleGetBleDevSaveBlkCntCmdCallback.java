/*
 * Callback that receives the saved block count as an int.
 */
package com.galvidor.metacorcmdlib.callback;

public abstract class BleGetBleDevSaveBlkCntCmdCallback implements BaseBleCmdCallback {

    public abstract void onBleGetBleDevSaveBlkCntCmdResponse(int blkCnt);
}
