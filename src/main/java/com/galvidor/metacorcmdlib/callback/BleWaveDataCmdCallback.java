/*
 * Callback that receives a WaveDataModel; its hook name has no "on" prefix.
 */
package com.galvidor.metacorcmdlib.callback;

import com.galvidor.metacorcmdlib.bean.WaveDataModel;

public abstract class BleWaveDataCmdCallback implements BaseBleCmdCallback {

    public abstract void BleWaveDataCmdResponse(WaveDataModel waveDataModel);

}
