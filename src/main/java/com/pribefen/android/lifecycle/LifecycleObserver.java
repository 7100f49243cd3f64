/*
 * Passes the platform's activity callbacks on to a list of listeners held by one shared instance.
 * Created, resumed, paused and destroyed events go straight through. Start and stop events are not
 * passed on; they are counted instead, so listeners hear onBackToForeground when the count leaves
 * zero and onBackToBackground when it returns to zero. Save-instance-state events are dropped.
 */
package com.pribefen.android.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the app's activities (registered by YFAdsManager.init) and tells its listeners, including
 * when the app goes to the background (no started activity left) and comes back.
 */
public class LifecycleObserver implements Application.ActivityLifecycleCallbacks {

    private static final LifecycleObserver INSTANCE = new LifecycleObserver();
    /**
     * Copy-on-write list, so a listener that registers or unregisters from inside a callback does
     * not disturb the loop in progress; that loop keeps its snapshot.
     */
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount;

    public static LifecycleObserver getInstance() {
        return INSTANCE;
    }

    public void registerLifecycleListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLifecycleListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (LifecycleListener l : listeners) l.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment, so only the step from 0 to 1 fires; opening a second activity (1 to 2)
        // fires nothing.
        if (startedCount++ == 0) {
            for (LifecycleListener l : listeners) l.onBackToForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (LifecycleListener l : listeners) l.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (LifecycleListener l : listeners) l.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero on a stop without a matching start, and
        // only the step from 1 to 0 fires.
        if (startedCount > 0 && --startedCount == 0) {
            for (LifecycleListener l : listeners) l.onBackToBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (LifecycleListener l : listeners) l.onActivityDestroyed(activity);
    }
}
