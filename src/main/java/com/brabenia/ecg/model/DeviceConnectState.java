/*
 * Carries one connection state value that starts at -1 instead of the int default of 0.
 */
package com.brabenia.ecg.model;

public class DeviceConnectState {
    public int state = -1;
}
