/*
 * Suppresses repeated clicks: onClick passes a click to onSmartClick only when at least 2000 ms
 * have passed since the last accepted click, measured with the elapsed-realtime clock.
 */
package com.brabenia.ecg.base.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 智能防重复点击监听器
 * 在 2 秒内只处理第一次点击，后续点击会被忽略
 */
public abstract class OnSmartClickListener implements View.OnClickListener {

    private long mLastClickTime = 0;
    private static final long MIN_CLICK_INTERVAL = 2000L; // 2秒的防重复点击间隔

    @Override
    public final void onClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        // Example: a click accepted at 10000 ms and another at 11500 ms differ by 1500 ms, so the
        // second is dropped; a click at 12100 ms is handled. Dropped clicks do not restart the
        // window.
        if (currentTime - mLastClickTime < MIN_CLICK_INTERVAL) {
            // 在防重复点击间隔内，不处理点击事件
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        onSmartClick(view);
    }

    public abstract void onSmartClick(View view);
}
