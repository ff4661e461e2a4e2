// Stands in for YCNotification's NotificationUtils (com.ycbjie.notificationlib, not served): builds
// notifications on one channel and posts them through NotificationManager.
package com.ycbjie.notificationlib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationUtils {

    private final Context context;
    private final String channelId;
    private final NotificationManager manager;
    private NotificationParams params = new NotificationParams();

    public NotificationUtils(Context context, String channelId, String channelName) {
        this.context = context;
        this.channelId = channelId;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void setNotificationParams(NotificationParams params) {
        this.params = params;
    }

    public void sendNotification(int notifyId, String title, String content, int icon) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(params.ongoing)
                .setDefaults(params.defaults)
                .setAutoCancel(true);
        if (params.contentIntent != null) {
            builder.setContentIntent(params.contentIntent);
        }
        manager.notify(notifyId, builder.build());
    }
}
