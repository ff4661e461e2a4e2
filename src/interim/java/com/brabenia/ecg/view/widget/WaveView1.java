package com.brabenia.ecg.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Interim, until src/main/java/com/brabenia/ecg/view/widget/WaveView1.java is written (issue 6, missing classes):
 * the view type that activity_device_qx and its binding name. Delete this file then.
 */
public class WaveView1 extends View {
    public WaveView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
