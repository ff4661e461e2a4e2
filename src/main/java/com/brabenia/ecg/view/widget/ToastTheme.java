/*
 * Shows toasts from any thread by posting each ToastUtil.show call to a Handler bound to the main
 * looper, and shows an empty message when given null.
 */
package com.brabenia.ecg.view.widget;

import android.os.Handler;
import android.os.Looper;

import com.brabenia.ecg.base.util.ToastUtil;

public class ToastTheme {

    public static Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void show(final CharSequence msg) {
        mainHandler.post(() -> ToastUtil.show(msg == null ? "" : msg));
    }

}
