/*
 * A plain holder whose public fields the constructor sets and any code may change later.
 */
package com.brabenia.ecg.view.widget;

/**
 * One sample for the ECG trace: the channel (type) it belongs to and its value, centred on 0.
 */
public class EcgWaveData {
    public int type;
    public float value;

    public EcgWaveData(int type, float value) {
        this.type = type;
        this.value = value;
    }
}
