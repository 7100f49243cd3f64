// Small working replacement for ByteDance's drama SDK (not to be had here).
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Entry point: init, then start (which loads the catalogue), then use the factory. */
public final class DPSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static final DramaCatalogue FACTORY = new DramaCatalogue();
    private static volatile DPSdkConfig config;
    private static volatile boolean started;

    private DPSdk() {
    }

    /** configJson is the app's settings for the real service; the stand-in has no service. */
    public static void init(Context context, String configJson, DPSdkConfig sdkConfig) {
        config = sdkConfig != null ? sdkConfig : new DPSdkConfig.Builder().build();
    }

    /** Loads the catalogue and answers on the main looper; fails when init was not called. */
    public static void start(StartListener listener) {
        post(() -> {
            String message;
            if (config == null) {
                message = "DPSdk.init was not called";
            } else {
                message = FACTORY.load();
                started = message == null;
                if (config.debug) {
                    Log.d("DPSdk", "start: " + (started ? "success" : message));
                }
            }
            if (listener != null) {
                listener.onStartComplete(started, started ? "success" : message);
            }
        });
    }

    /** Runs the task later on the main looper, as the SDK's answers come. */
    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
