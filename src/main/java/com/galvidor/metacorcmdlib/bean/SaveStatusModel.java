/*
 * Serializable record of a save setting: a SaveMode, a SampleRate, a duration in hours and a start
 * timestamp. Java serialization also needs the SaveMode and SampleRate values to be serializable,
 * since both fields are non-transient.
 */
package com.galvidor.metacorcmdlib.bean;

import com.galvidor.metacorcmdlib.constants.SampleRate;
import com.galvidor.metacorcmdlib.constants.SaveMode;

import java.io.Serializable;

/**
 * @description 存储状态Bean
 */
public class SaveStatusModel implements Serializable {
    private SaveMode saveMode;
    private SampleRate sampleRate;
    private int saveHour;
    private int startTimestamp;

    public SaveStatusModel() {
    }

    /**
     * Takes startTimestamp before saveHour, the reverse of the field order, so swapping these two
     * int arguments at a call site still compiles.
     */
    public SaveStatusModel(SaveMode saveMode, SampleRate sampleRate, int startTimestamp, int saveHour) {
        this.saveMode = saveMode;
        this.sampleRate = sampleRate;
        this.saveHour = saveHour;
        this.startTimestamp = startTimestamp;
    }

    public SaveMode getSaveMode() {
        return saveMode;
    }

    public void setSaveMode(SaveMode saveMode) {
        this.saveMode = saveMode;
    }

    public SampleRate getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(SampleRate sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSaveHour() {
        return saveHour;
    }

    public void setSaveHour(int saveHour) {
        this.saveHour = saveHour;
    }

    public int getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(int startTimestamp) {
        this.startTimestamp = startTimestamp;
    }
}
