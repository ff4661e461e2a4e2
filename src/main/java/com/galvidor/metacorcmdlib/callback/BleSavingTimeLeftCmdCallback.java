/*
 * Callback that receives two ints, a saving status and the time left.
 */
package com.galvidor.metacorcmdlib.callback;

public abstract class BleSavingTimeLeftCmdCallback implements BaseBleCmdCallback {

    public abstract void onBleSavingTimeLeftCmdResponse(int savingStatus, int timeLeft);
}
