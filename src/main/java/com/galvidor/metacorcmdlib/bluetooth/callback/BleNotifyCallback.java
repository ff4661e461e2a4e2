/*
 * Abstract listener with a success or BleException result, plus one call for each notification
 * carrying its raw bytes.
 */
package com.galvidor.metacorcmdlib.bluetooth.callback;

import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    // One call for each notification, with its bytes.
    public abstract void onCharacteristicChanged(byte[] data);
}
