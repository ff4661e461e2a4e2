/*
 * Callback that receives two ints, battery level and memory used.
 */
package com.galvidor.metacorcmdlib.callback;

public abstract class BleDevBatAndMenCmdCallback implements BaseBleCmdCallback {

    public abstract void onDevBatAndMenCmdResponse(int batLevel, int memUsed);
}
