// Stand-in for the Baidu Mobads ad SDK (ad service; not rebuilt).
// Init answers success; loads answer on the main looper with plain views, or with "no fill"
// while the system property bd.nofill is "true".
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class BDAdConfig {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int NO_FILL = 3040;
    private String appsid;
    private BDAdInitListener initListener;

    public interface BDAdInitListener {
        void fail();

        void success();
    }

    public void init() {
        if (initListener != null) {
            MAIN.post(initListener::success);
        }
    }

    static boolean noFill() {
        return Boolean.getBoolean("bd.nofill");
    }

    static TextView plainView(Context context, String adPlaceId) {
        TextView view = new TextView(context);
        view.setText("Baidu ad " + adPlaceId);
        view.setTextColor(0xFF333333);
        view.setBackgroundColor(0xFFEEEEEE);
        return view;
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppsid(String appsid) {
            config.appsid = appsid;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            config.initListener = listener;
            return this;
        }

        /**
         * App name, debug flag, WeChat app id and dialog params are dropped here, and build
         * ignores its context, unlike the SDK.
         */
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setWXAppid(String wxAppId) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
