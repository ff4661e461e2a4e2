/*
 * Abstract, so every subclass handles all three scan events: onScanning gets one BleDevice at a
 * time, and onScanFinished gets the full list.
 */
package com.galvidor.metacorcmdlib.bluetooth.callback;

import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;

import java.util.List;

/**
 * Scan events, delivered on the main thread: started, each new device once, then the whole list.
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
