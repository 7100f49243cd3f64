package com.we.modoo.ads;

/** 空实现的日志钩子。 */
public class LogSink {
    /**
     * Both methods discard the message, so calling them has no effect.
     */
    public static void warn(String msg) {
    }
    public static void debug(String msg) {
    }
}
