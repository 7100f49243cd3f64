// Small working replacement for the event SDK holder: tracked events go to the registered
// callbacks, and the first registration after a fresh install raises "w_install" once.
package com.satori.sdk.io.event.core.openapi;

import android.content.SharedPreferences;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventIoHolder {
    private static final EventIoHolder holder = new EventIoHolder();
    private static final List<EventCallback> callbacks = new CopyOnWriteArrayList<>();

    private EventIoHolder() {
    }

    public static EventIoHolder getHolder() {
        return holder;
    }

    public static void registerEventCallback(EventCallback callback) {
        callbacks.add(callback);
        SharedPreferences prefs = Utils.getApp().getSharedPreferences("event_io", 0);
        if (!prefs.getBoolean("install_sent", false)) {
            prefs.edit().putBoolean("install_sent", true).apply();
            callback.onEvent("w_install", new HashMap<>());
        }
    }

    public void trackEvent(String eventName, Map<String, Object> params) {
        Log.d("EventIoHolder", eventName + " " + params);
        for (EventCallback callback : callbacks) {
            callback.onEvent(eventName, params);
        }
    }
}
