/*
 * Response with an int code and a list of device records. Each record holds record and user IDs as
 * longs, device identity, signal strength, serial number and audit strings.
 */
package com.brabenia.ecg.model;

import java.util.List;

public class DeviceRecordResult {

    public int code;
    public List<DeviceRecord> data;

    public static class DeviceRecord {

        /**
         * Typed as Object, so no fixed class is imposed on its content.
         */
        public Object params;
        public long deviceRecordId;
        public long userId;
        public String deviceName;
        public String deviceId;
        public String deviceVersion;
        public int rssi;
        public String serialNo;
        public String remark;
        public String updateBy;
        public String updateTime;
        public String createBy;
        public String createTime;
        public String searchValue;

    }
}
