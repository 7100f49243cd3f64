/*
 * Static helpers that check whether an activity is null, finishing or destroyed, and that read the
 * wall-clock time in milliseconds.
 */
package com.pribefen.android.libs.utils;

import android.app.Activity;

public class Util {

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
