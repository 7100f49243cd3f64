// Stand-in for the CSJ (Pangle) ad SDK (ad service; not rebuilt).
// Init answers success on the main looper; loads answer there too, with plain views, or with
// "no fill" while the system property csj.nofill is "true".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class TTAdSdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        MAIN.post(callback::success);
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null) {
            config.data = adConfig.data;
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** The plain view an ad shows: a light box saying which placement it is. */
    static TextView plainView(Context context, String codeId) {
        TextView view = new TextView(context);
        view.setText("CSJ ad " + codeId);
        view.setTextColor(0xFF333333);
        view.setBackgroundColor(0xFFEEEEEE);
        return view;
    }

    static boolean noFill() {
        return Boolean.getBoolean("csj.nofill");
    }
}
