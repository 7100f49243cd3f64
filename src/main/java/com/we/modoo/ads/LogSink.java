package com.we.modoo.ads;

/** 空实现的日志钩子。 */
public class LogSink {
    /**
     * Every method discards the message, so calling them has no effect.
     */
    public static void warn(String msg) {
    }
    public static void debug(String msg) {
    }
    public static void log(String msg) {
    }
    public static void error(String msg) {
    }
}
