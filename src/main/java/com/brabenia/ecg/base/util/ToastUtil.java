/*
 * Shows a toast centred on screen whose view is inflated from R.layout.toast_layout, with the
 * message placed in its toast_tv text view.
 */
package com.brabenia.ecg.base.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brabenia.ecg.MyApplication;
import com.brabenia.ecg.R;

/**
 * 使用自定义布局居中显示 Toast 的工具类
 */
public class ToastUtil {

    public static void show(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence message, int duration) {

        // Uses the application instance as context, so MyApplication must already be created
        // before any toast is shown.
        Context context = MyApplication.getInstance();
        // Inflated with no parent, so attributes that depend on a parent's layout params are not
        // applied to the root view.
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null, false);
        TextView textView = layout.findViewById(R.id.toast_tv);

        textView.setText(message);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }
}
