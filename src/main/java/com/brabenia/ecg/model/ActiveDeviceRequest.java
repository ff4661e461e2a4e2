/*
 * Request body holding a detection type status and a sampling rate, both kept as strings rather
 * than numbers.
 */
package com.brabenia.ecg.model;

public class ActiveDeviceRequest {
    public String detectionTypeStatus;
    public String samplingRate;//采样率
}
