/*
 * Keeps App's shared activityNames list in step with the activity lifecycle. Each created activity
 * adds its class's canonical name and each destroyed one removes it; the other callbacks only
 * check that their arguments are non-null.
 */
package com.eltedor.video;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // getCanonicalName returns null for anonymous or local classes, so such activities are
        // never recorded.
        String canonicalName = activity.getClass().getCanonicalName();
        if (canonicalName != null) {
            App.Companion.getActivityNames().add(canonicalName);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String className = activity.getClass().getCanonicalName();
        if (className != null) {
            // remove(Object) drops only the first matching entry. With two live instances of the
            // same activity class, the name is listed twice, and destroying one leaves it listed
            // once for the other.
            App.Companion.getActivityNames().remove(className);
        }
    }
}
