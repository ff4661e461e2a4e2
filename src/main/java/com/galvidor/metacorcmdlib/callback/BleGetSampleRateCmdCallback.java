/*
 * Callback that receives the sample rate as an int.
 */
package com.galvidor.metacorcmdlib.callback;

public abstract class BleGetSampleRateCmdCallback implements BaseBleCmdCallback {

    public abstract void onBleSampleRateCmdResponse(int sampleRate);
}
