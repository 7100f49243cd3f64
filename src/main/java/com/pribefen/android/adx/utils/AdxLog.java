/*
 * Writes log messages to Android logcat under the "AdxAds" tag, at debug or error level, only
 * while the public static debugEnabled flag is true.
 */
package com.pribefen.android.adx.utils;

import android.util.Log;

public final class AdxLog {

    public static boolean debugEnabled;

    public static boolean isDebugEnabled(){
        return debugEnabled;
    }

    public static void logDebug(String msg) {
        if (isDebugEnabled()) {
            Log.d("AdxAds", msg);
        }
    }

    public static void logError(String msg) {
        if (isDebugEnabled()) {
            Log.e("AdxAds", msg);
        }
    }
}
