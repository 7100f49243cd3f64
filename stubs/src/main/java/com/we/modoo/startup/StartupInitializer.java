// Stand-in for an SDK initializer the app starts at launch; the SDK is not to be had, so init
// only logs.
package com.we.modoo.startup;

import android.app.Application;
import android.util.Log;

public final class StartupInitializer {
    private StartupInitializer() {
    }

    public static void init(Application application) {
        Log.d("StartupInitializer", "init " + application.getPackageName());
    }
}
