/*
 * Reads and writes one long timestamp under a single fixed key through the SharedPrefsHelper
 * instance, so the getter returns what the setter stored, with 0L passed as the fallback.
 */
package com.we.modoo.util;

import android.content.Context;

import com.we.modoo.prefs.SharedPrefsHelper;

/**
 * 第三方 id 上报时间的存储（默认偏好文件）。
 */
public final class ReportTimePrefs {
    private static final String KEY = "third_id_report_time";

    private ReportTimePrefs() {
    }

    public static long getLastReportTime(Context context) {
        return SharedPrefsHelper.getInstance().getLong(KEY, 0L);
    }

    public static void setLastReportTime(Context context, long time) {
        SharedPrefsHelper.getInstance().putLong(KEY, time);
    }
}
