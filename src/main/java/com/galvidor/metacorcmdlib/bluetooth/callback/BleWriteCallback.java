/*
 * Abstract listener for a write: success reports the bytes sent, and failure a BleException whose
 * code tells timeout, GATT or other.
 */
package com.galvidor.metacorcmdlib.bluetooth.callback;

import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;

public abstract class BleWriteCallback {

    // A write goes out whole, as one packet: current and total are both 1.
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
