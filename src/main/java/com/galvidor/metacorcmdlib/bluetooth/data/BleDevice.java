/*
 * Pairs the platform BluetoothDevice with the name, signal strength and raw advertisement taken
 * when it was found. All fields are final, and only the MAC is read live from the device.
 */
package com.galvidor.metacorcmdlib.bluetooth.data;

import android.bluetooth.BluetoothDevice;

/**
 * A device seen by a scan or asked for by MAC, with its advertisement when it was scanned.
 */
public class BleDevice {
    private final BluetoothDevice device;
    private final String name;
    private final int rssi;
    /**
     * Raw advertisement bytes, handed out without copying; ScanRecordFormat.parseFromBytes reads
     * them and treats null as an empty record.
     */
    private final byte[] scanRecord;

    public BleDevice(BluetoothDevice device, String name, int rssi, byte[] scanRecord) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getMac() {
        return device.getAddress();
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    @Override
    public String toString() {
        return "BleDevice{name=" + name + ", mac=" + getMac() + ", rssi=" + rssi + "}";
    }
}
