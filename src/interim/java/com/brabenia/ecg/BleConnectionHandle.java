package com.brabenia.ecg;

/**
 * Interim, until BleConnectionHandle.kt compiles (it needs the BLE layer): the two members UserMrg.logOut calls.
 * Delete this file when BleConnectionHandle.kt leaves the pom's exclusion list.
 */
public class BleConnectionHandle {
    public static void disconnectAllDevice() {
    }

    public static void resetFirstAppLaunch() {
    }
}
