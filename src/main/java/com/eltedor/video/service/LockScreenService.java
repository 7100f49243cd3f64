/*
 * Runs as a started service that hands NotificationHelper a custom-layout notification; tapping it
 * opens the app's launch activity with a "from"="notify" extra. The notification is built in
 * onCreate and again on each onStartCommand, but only on Android 8.0 (API 26) and later.
 */
package com.eltedor.video.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import com.lf.mediation.jtt.R;
import com.we.modoo.notification.NotificationHelper;

public class LockScreenService extends Service {

    public final void showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);
            remoteViews.setImageViewResource(R.id.bg,R.drawable.notification_earn);

            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.putExtra("from","notify");
            // FLAG_UPDATE_CURRENT reuses the PendingIntent under this request code and refreshes
            // its extras. FLAG_IMMUTABLE keeps the receiver from changing the intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 11452, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationHelper.showNotification(this, "normal", remoteViews,pendingIntent, 1005);
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        showNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNotification();
        // START_STICKY has the system recreate the service after it is killed, which runs onCreate
        // again.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
