/*
 * Passes one fixed channel id and name to the library's NotificationUtils, so every instance posts
 * through the same channel.
 */
package com.brabenia.ecg.base.util.notificationlib;

import android.content.Context;

import com.ycbjie.notificationlib.NotificationUtils;

/**
 * The app's notifications, on the channel its other notifications use ("channel_1"), which it sets up.
 */
public class Notification0Utils extends NotificationUtils {

    public Notification0Utils(Context context) {
        super(context, "channel_1", "通知1");
    }
}
