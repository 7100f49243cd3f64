/*
 * Routes every call to Logger.defaultLogger at a fixed level: i and info log at INFO, log, debug
 * and d log at DEBUG, and error and e log at ERROR. All use the tag AppLog2 except info(tag, msg),
 * which passes its own tag.
 */
package com.we.modoo.util;

import android.util.Log;

import com.we.modoo.ads.Logger;

/**
 * 应用日志工具，经由 Logger 的默认 logger 输出，开关与标签配置随之生效。
 */
public final class AppLog2 {
    public static final String TAG = "AppLog2";

    private AppLog2() {
    }

    public static void i(String msg) {
        Logger.defaultLogger.log(TAG, msg, Log.INFO);
    }

    public static void info(String msg) {
        Logger.defaultLogger.log(TAG, msg, Log.INFO);
    }

    public static void info(String tag, String msg) {
        Logger.defaultLogger.log(tag, msg, Log.INFO);
    }

    public static void log(String msg) {
        Logger.defaultLogger.log(TAG, msg, Log.DEBUG);
    }

    public static void debug(String msg) {
        Logger.defaultLogger.log(TAG, msg, Log.DEBUG);
    }

    public static void d(String msg) {
        Logger.defaultLogger.log(TAG, msg, Log.DEBUG);
    }

    public static void error(String msg) {
        Logger.defaultLogger.log(TAG, msg, Log.ERROR);
    }

    public static void e(String msg) {
        Logger.defaultLogger.log(TAG, msg, Log.ERROR);
    }
}
