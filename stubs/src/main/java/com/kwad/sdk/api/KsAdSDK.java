// Stand-in for the Kuaishou (KS) ad SDK (ad service; not rebuilt).
// Loads answer on the main looper with plain ads, or with "no fill" while the system property
// ks.nofill is "true".
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class KsAdSDK {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int NO_FILL = 40003;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static SdkConfig config;

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    static boolean noFill() {
        return Boolean.getBoolean("ks.nofill");
    }

    static TextView plainView(Context context, long posId) {
        TextView view = new TextView(context);
        view.setText("KS ad " + posId);
        view.setTextColor(0xFF333333);
        view.setBackgroundColor(0xFFEEEEEE);
        return view;
    }
}
