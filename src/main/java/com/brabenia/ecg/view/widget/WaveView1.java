/*
 * Only the context-and-attributes constructor exists, which is the one layout inflation uses. It
 * calls start() as soon as the WaveView is built.
 */
package com.brabenia.ecg.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obnedor.waveview.WaveView;

/**
 * The ripple of the emotion test screen: a WaveView that runs from the moment it is made.
 */
public class WaveView1 extends WaveView {

    public WaveView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        start();
    }
}
