/*
 * Callbacks for the result of a BLE connection: a failure with its exception, a success with the
 * GATT handle and status, or a disconnection that also carries the isActiveDisConnected flag.
 */
package com.brabenia.ecg;

import android.bluetooth.BluetoothGatt;

import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;

public interface BleConnectionListener {

    /**
     * 连接失败
     */
    void onConnectFail(BleDevice bleDevice, BleException exception);

    /**
     * 连接成功
     */
    void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /**
     * 连接中断
     */
    void onDisConnected(BleDevice bleDevice, BluetoothGatt gatt, int status, boolean isActiveDisConnected);
}
