// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.base;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/** SDK entry: init against the local server, device id, test mode. */
public final class RichOX {
    static volatile boolean initiated;
    static boolean testMode;

    private RichOX() {
    }

    /** Init holds for the app process it was made in (a new Application is a new process). */
    public static boolean hasInitiated() {
        return initiated && LocalServer.context == ActivityThread.currentApplication();
    }

    public static void setTestMode(boolean testMode) {
        RichOX.testMode = testMode;
    }

    /** ANDROID_ID, or a random id kept in this app's preferences when the device has none. */
    public static String genDefaultDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("richox_device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** Opens the local server's table and stored state; refused without an app id. */
    public static void init(Context context, CommonBuilder builder, InitCallback callback) {
        LocalServer.post(() -> {
            if (builder == null || TextUtils.isEmpty(builder.getAppId())) {
                callback.onFailed(LocalServer.ERR_BAD_PARAM, "app id is empty");
                return;
            }
            try {
                LocalServer.open(context.getApplicationContext(), builder);
            } catch (Exception e) {
                callback.onFailed(LocalServer.ERR_BAD_PARAM, String.valueOf(e.getMessage()));
                return;
            }
            initiated = true;
            callback.onSuccess();
        });
    }
}
