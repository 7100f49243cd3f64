package com.pribefen.android.adx.thirdpart.filedownload.util;

import android.util.Log;

public class FileDownloadLog {

    private static final String TAG = "FileDownloader.";

    /**
     * This flag only gates priorities below WARN.
     */
    public static boolean NEED_LOG = false;

    /**
     * Send a verbose log message.
     *
     * @param object
     * The source of log.
     * @param message
     * The message you would like logged.
     * @param args
     * Arguments referenced by format specifiers in the {@code message}.
     */
    public static void v(Object object, String message, Object... args) {
        log(Log.VERBOSE, object, message, args);
    }

    /**
     * Send a debug log message.
     *
     * @param object
     * The source of log.
     * @param message
     * The message you would like logged.
     * @param args
     * Arguments referenced by format specifiers in the {@code message}.
     */
    public static void d(Object object, String message, Object... args) {
        log(Log.DEBUG, object, message, args);
    }

    /**
     * Send a info log message.
     *
     * @param object
     * The source of log.
     * @param message
     * The message you would like logged.
     * @param args
     * Arguments referenced by format specifiers in the {@code message}.
     */
    public static void i(Object object, String message, Object... args) {
        log(Log.INFO, object, message, args);
    }

    /**
     * Send a warn log message.
     *
     * @param object
     * The source of log.
     * @param message
     * The message you would like logged.
     * @param args
     * Arguments referenced by format specifiers in the {@code message}.
     */
    public static void w(Object object, String message, Object... args) {
        log(Log.WARN, object, message, args);
    }

    /**
     * Send a error log message.
     *
     * @param object
     * The source of log.
     * @param message
     * The message you would like logged.
     * @param args
     * Arguments referenced by format specifiers in the {@code message}.
     */
    public static void e(Object object, String message, Object... args) {
        log(Log.ERROR, object, message, args);
    }

    /**
     * Send a error log message.
     *
     * @param object
     * The source of log.
     * @param throwable
     * A Throwable error to log.
     * @param printMessage
     * The message you would like logged.
     * @param args
     * Arguments referenced by format specifiers in the {@code printMessage}.
     */
    public static void e(Object object, Throwable throwable, String printMessage, Object... args) {
        log(Log.ERROR, object, throwable, printMessage, args);
    }

    private static void log(int priority, Object object, String message, Object... args) {
        // With a null throwable, only the formatted message is printed.
        log(priority, object, null, message, args);
    }

    /**
     * VERBOSE, DEBUG and INFO print only when NEED_LOG is true. WARN and ERROR always print. A
     * throwable goes to printStackTrace, which writes to standard error, not to Log under the tag.
     */
    private static void log(int priority, Object object, Throwable throwable, String message, Object... args) {
        if (priority < Log.WARN) {
            if (!NEED_LOG) {
                return;
            }
        }

        Log.println(priority, getTag(object), FileDownloadUtils.formatString(message, args));
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    /**
     * The object may be a Class, as static callers pass, or an instance. Either way the tag is TAG
     * plus the simple class name; for example, FileDownloadLog.class gives
     * "FileDownloader.FileDownloadLog". A null object throws NullPointerException.
     */
    private static String getTag(final Object object) {
        final Class<?> clazz;
        if (object instanceof Class) {
            clazz = (Class<?>) object;
        } else {
            clazz = object.getClass();
        }

        return TAG + clazz.getSimpleName();
    }
}
