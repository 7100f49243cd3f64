// Stand-in for an SDK initializer the app starts at launch; the SDK is not to be had, so init
// only logs.
package com.we.modoo.analytics;

import android.app.Application;
import android.util.Log;

public final class AnalyticsReporter {
    private AnalyticsReporter() {
    }

    public static void init(Application application) {
        Log.d("AnalyticsReporter", "init " + application.getPackageName());
    }
}
