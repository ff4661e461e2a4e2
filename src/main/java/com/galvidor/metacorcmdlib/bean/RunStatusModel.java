/*
 * Groups run settings: a RunMode, a CheckType, breathing and acceleration flags, and a SampleRate.
 * Three constructors set different subsets of them, and anything a constructor skips keeps the
 * Java default until its setter is called.
 */
package com.galvidor.metacorcmdlib.bean;

import com.galvidor.metacorcmdlib.constants.CheckType;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.galvidor.metacorcmdlib.constants.SampleRate;

/**
 * @description 心电运行模式设置
 */
public class RunStatusModel {
    private RunMode mode;
    private CheckType type;
    private boolean isBreathe;
    private boolean isAcceleration;
    private SampleRate sampleRate;

    /**
     * Full form, and the only constructor that sets sampleRate.
     */
    public RunStatusModel(RunMode mode, CheckType type, boolean isBreathe, boolean isAcceleration, SampleRate sampleRate) {
        this.mode = mode;
        this.type = type;
        this.isBreathe = isBreathe;
        this.isAcceleration = isAcceleration;
        this.sampleRate = sampleRate;
    }

    /**
     * Leaves sampleRate null, so getSampleRate returns null unless setSampleRate is called
     * afterwards.
     */
    public RunStatusModel(RunMode mode, CheckType type, boolean isBreathe, boolean isAcceleration) {
        this.mode = mode;
        this.type = type;
        this.isBreathe = isBreathe;
        this.isAcceleration = isAcceleration;
    }

    /**
     * Leaves mode, type and sampleRate null and both flags false; every value then has to come
     * from the setters.
     */
    public RunStatusModel() {
    }

    public RunMode getMode() {
        return mode;
    }

    public void setMode(RunMode mode) {
        this.mode = mode;
    }

    public CheckType getType() {
        return type;
    }

    public void setType(CheckType type) {
        this.type = type;
    }

    public boolean isBreathe() {
        return isBreathe;
    }

    public void setBreathe(boolean breathe) {
        isBreathe = breathe;
    }

    public boolean isAcceleration() {
        return isAcceleration;
    }

    public void setAcceleration(boolean acceleration) {
        isAcceleration = acceleration;
    }

    public SampleRate getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(SampleRate sampleRate) {
        this.sampleRate = sampleRate;
    }
}
