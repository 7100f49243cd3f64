/*
 * Builds one ongoing, low-importance notification from a custom RemoteViews and a tap intent. On
 * Android 8 and later it first creates the notification's channel. It then either promotes the
 * calling Service to the foreground with the notification or posts it through NotificationManager
 * under the given id.
 */
package com.we.modoo.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.lf.mediation.jtt.R;

/**
 * 常驻通知：自定义视图与点击意图；由 Service 调用时作为前台通知。
 */
public class NotificationHelper {

    public static void showNotification(Context context, String channelId, RemoteViews remoteViews,
                                        PendingIntent pendingIntent, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's name equals its id; creating a channel that already exists with the
            // same values does nothing, so repeated calls are fine.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.notification_earn)
                .setCustomContentView(remoteViews)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
        // A service started with startForegroundService must go to the foreground.
        if (context instanceof Service) {
            ((Service) context).startForeground(id, notification);
        } else {
            // Posting again with the same id replaces the earlier notification instead of adding a
            // second one.
            manager.notify(id, notification);
        }
    }
}
