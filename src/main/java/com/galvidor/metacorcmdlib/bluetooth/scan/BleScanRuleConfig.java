/*
 * Scan filter settings, filled once through the nested Builder and then only read through getters.
 * Nothing checks the values, so an empty name array or a zero timeout passes through as given.
 */
package com.galvidor.metacorcmdlib.bluetooth.scan;

import java.util.UUID;

/**
 * Which advertisements a scan reports, and how long it runs. A null filter lets every device pass.
 */
public class BleScanRuleConfig {
    private UUID[] serviceUuids;
    private String[] deviceNames;
    private String deviceMac;
    private boolean fuzzy;
    /**
     * This default of 10000 applies when setScanTimeOut is never called.
     */
    private long scanTimeOut = 10000;

    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    // A fuzzy name filter matches names that contain one of the names.
    public boolean isFuzzy() {
        return fuzzy;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        /**
         * Each Builder owns one config, and build returns that same object, so setters called
         * after build change the config already handed out.
         */
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setServiceUuids(UUID[] uuids) {
            config.serviceUuids = uuids;
            return this;
        }

        /**
         * Sets fuzzy and the names together, and a later call replaces both; calling it with no
         * names stores an empty, non-null array.
         */
        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.fuzzy = fuzzy;
            config.deviceNames = names;
            return this;
        }

        public Builder setDeviceMac(String mac) {
            config.deviceMac = mac;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
