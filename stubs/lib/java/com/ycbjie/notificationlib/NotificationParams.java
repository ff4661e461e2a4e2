// Stands in for YCNotification's NotificationParams (com.ycbjie.notificationlib, not served): the
// options that NotificationUtils puts on each notification it sends.
package com.ycbjie.notificationlib;

import android.app.PendingIntent;

public class NotificationParams {

    boolean ongoing;
    PendingIntent contentIntent;
    int defaults;

    public NotificationParams setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationParams setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public NotificationParams setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }
}
