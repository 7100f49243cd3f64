/*
 * Receives activity created, paused, resumed and destroyed events, plus the app's moves between
 * background and foreground.
 */
package com.pribefen.android.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public interface LifecycleListener {

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onBackToBackground();

    void onBackToForeground();
}
