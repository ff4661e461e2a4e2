/*
 * Abstract listener for one device's connection events, so every subclass must handle all four;
 * connect success hands over the BluetoothGatt and a status int.
 */
package com.galvidor.metacorcmdlib.bluetooth.callback;

import android.bluetooth.BluetoothGatt;

import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;

/**
 * Connection events of one device, delivered on the main thread. No argument is ever null.
 */
public abstract class BleGattCallback {

    /**
     * Takes no device, so a subclass that needs to know which device is connecting must keep that
     * itself.
     */
    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    // isActiveDisConnected: the app asked for the disconnect.
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
