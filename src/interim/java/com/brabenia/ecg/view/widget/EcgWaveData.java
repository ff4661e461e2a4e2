package com.brabenia.ecg.view.widget;

/**
 * Interim, until src/main/java/com/brabenia/ecg/view/widget/EcgWaveData.java is written (issue 6, missing classes):
 * one sample of one trace, as EcgSurfaceView and EcgSurfaceView1 read it. Delete this file then.
 */
public class EcgWaveData {
    public int type;
    public float value;

    public EcgWaveData(int type, float value) {
        this.type = type;
        this.value = value;
    }
}
