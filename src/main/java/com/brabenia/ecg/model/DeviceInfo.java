/*
 * Serializable device description: MAC, name, version, signal strength and two icon resource IDs.
 */
package com.brabenia.ecg.model;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    public String mac;
    /**
     * 绑定图标
     */
    public int iconRes;
    /**
     * 未绑定图标
     */
    public int iconRes1;
    public String name;
    public int rssi;//信号强度
    public String version;
}
