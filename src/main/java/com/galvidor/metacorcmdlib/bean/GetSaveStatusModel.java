/*
 * Reports a device save mode with a start time and a remaining-time value; the mode is held once
 * as a DeviceSaveMode and also exposed through a deprecated int view.
 */
package com.galvidor.metacorcmdlib.bean;

import com.galvidor.metacorcmdlib.constants.DeviceSaveMode;

/**
 * @description 获取储存模式状态
 */
public class GetSaveStatusModel {
    private DeviceSaveMode saveMode;
    private int startTime;
    private int timeLeft;

    public GetSaveStatusModel(DeviceSaveMode saveMode, int startTime, int timeLeft) {
        this.saveMode = saveMode;
        this.startTime = startTime;
        this.timeLeft = timeLeft;
    }

    /**
     * Maps the enum back to its int code; a null saveMode gives -1.
     */
    @Deprecated
    public int getSaveType() {
        return saveMode != null ? saveMode.getMode() : -1;
    }
    /**
     * Replaces saveMode with whatever DeviceSaveMode.getDeviceSaveMode returns for the code, so
     * getSaveMode and getSaveType both reflect it.
     */
    @Deprecated
    public void setSaveType(int saveType) {
        saveMode=DeviceSaveMode.getDeviceSaveMode(saveType);
    }

    public DeviceSaveMode getSaveMode() {
        return saveMode;
    }

    public void setSaveMode(DeviceSaveMode saveMode) {
        this.saveMode = saveMode;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }
}
