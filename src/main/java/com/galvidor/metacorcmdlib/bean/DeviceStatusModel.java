/*
 * Mutable holder for a device status snapshot: battery and memory percentages, a battery-mode
 * flag, connection and charge states, and a device time. It has only the default constructor, so
 * an unfilled instance reports 0, false, null for both status enums and 0 time; readers get null
 * from getConnectionStatus and getChargeStatus until those setters run.
 */
package com.galvidor.metacorcmdlib.bean;

import com.galvidor.metacorcmdlib.constants.ChargeStatus;
import com.galvidor.metacorcmdlib.constants.ConnectionStatus;

/**
 * @description 设备状态Bean
 */

public class DeviceStatusModel {
    private int batteryPercentage;
    private int memoryPercentage;
    private boolean isBatteryMode;
    private ConnectionStatus connectionStatus;
    private ChargeStatus chargeStatus;
    /**
     * Held as a long, unlike the int start times in GetSaveStatusModel and SaveStatusModel.
     */
    private long deviceTime;

    public int getBatteryPercentage() {
        return batteryPercentage;
    }

    public void setBatteryPercentage(int batteryPercentage) {
        this.batteryPercentage = batteryPercentage;
    }

    public int getMemoryPercentage() {
        return memoryPercentage;
    }

    public void setMemoryPercentage(int memoryPercentage) {
        this.memoryPercentage = memoryPercentage;
    }

    public boolean isBatteryMode() {
        return isBatteryMode;
    }

    public void setBatteryMode(boolean batteryMode) {
        isBatteryMode = batteryMode;
    }

    public ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(ConnectionStatus connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public ChargeStatus getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(ChargeStatus chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public long getDeviceTime() {
        return deviceTime;
    }

    public void setDeviceTime(long deviceTime) {
        this.deviceTime = deviceTime;
    }


}
