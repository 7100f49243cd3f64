/*
 * Builds ad errors from a code by looking up its text in a fixed table of the layer's own codes.
 * The one-argument parseErr gives the table text or "unknown error". The two-argument forms add a
 * caller message, and the int form only turns the code into text first.
 */
package com.pribefen.android.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * An error of the ad layer: a code (SDK codes as text, or the layer's own 99xx codes) and a message.
 */
public class YFAdError {

    /**
     * Filled once in the static block and only read afterwards.
     */
    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("9901", "empty result or no app id");
        MESSAGES.put("9902", "exception in an ad callback");
        MESSAGES.put("9903", "reward ad not valid");
        MESSAGES.put("9904", "video play error");
        MESSAGES.put("9905", "load timed out");
        MESSAGES.put("9911", "baidu ad failed");
        MESSAGES.put("9915", "render failed");
        MESSAGES.put("9916", "sdk init failed");
        MESSAGES.put("9920", "no ad or no container to show it in");
        MESSAGES.put("99141", "banner show: only native banners are supported");
        MESSAGES.put("99142", "banner load: only native banners are supported");
    }

    public String code;
    public String msg;

    public YFAdError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static YFAdError parseErr(String code) {
        String msg = MESSAGES.get(code);
        return new YFAdError(code, msg == null ? "unknown error" : msg);
    }

    public static YFAdError parseErr(String code, String msg) {
        YFAdError error = parseErr(code);
        if (!TextUtils.isEmpty(msg)) {
            // A known code keeps its table text and appends the caller's: ("9905", "csj") gives
            // "load timed out: csj". An unknown code takes the caller's text alone. An empty or
            // null message leaves the table text as it is.
            error.msg = MESSAGES.containsKey(code) ? error.msg + ": " + msg : msg;
        }
        return error;
    }

    public static YFAdError parseErr(int code, String msg) {
        return parseErr(String.valueOf(code), msg);
    }

    @Override
    public String toString() {
        return "YFAdError{code=" + code + ", msg=" + msg + "}";
    }
}
