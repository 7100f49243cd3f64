/*
 * Sends every event name through one track method, which writes it to the debug log under the tag
 * EventTracker. It appends the parameter map's string form when the map is not null. Every other
 * event method only forwards to track, and the one-argument forms pass null. init only logs the
 * application's package name. One shared instance is reached through the public field or either
 * accessor.
 */
package com.we.modoo.analytics;

import android.app.Application;
import android.util.Log;

import java.util.Map;

/**
 * 埋点上报工具。事件写入日志；所有方法名都是同一件事，参数表可为空。
 */
public final class EventTracker {
    public static final EventTracker instance = new EventTracker();
    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return instance;
    }

    public static EventTracker instance() {
        return instance;
    }

    public void init(Application application) {
        Log.d(TAG, "init " + application.getPackageName());
    }

    public void track(String name) {
        track(name, null);
    }

    public void track(String name, Map<String, ?> params) {
        // For example, "open" with a map holding a=1 logs "open {a=1}", while an empty map still
        // logs "open {}".
        Log.d(TAG, params == null ? name : name + " " + params);
    }

    public void trackWithParams(String name, Map<String, ?> params) {
        track(name, params);
    }

    public void trackEvent(String name) {
        track(name, null);
    }

    public void trackEvent(String name, Map<String, ?> params) {
        track(name, params);
    }

    public void trackEventWithParams(String name, Map<String, ?> params) {
        track(name, params);
    }

    public void logEvent(String name) {
        track(name, null);
    }

    public void logEvent(String name, Map<String, ?> params) {
        track(name, params);
    }

    public void logEventWithParams(String name, Map<String, ?> params) {
        track(name, params);
    }

    public void onEvent(String name) {
        track(name, null);
    }

    public void onEvent(String name, Map<String, ?> params) {
        track(name, params);
    }

    public void report(String name) {
        track(name, null);
    }

    public void reportEvent(String name) {
        track(name, null);
    }

    public void reportEventWithParams(String name, Map<String, ?> params) {
        track(name, params);
    }
}
