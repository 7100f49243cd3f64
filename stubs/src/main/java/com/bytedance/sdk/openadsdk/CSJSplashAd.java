// Stand-in for the CSJ (Pangle) ad SDK (ad service; not rebuilt).
// Its view is a plain box; once on screen it reports shown, and closes as timed out 3 s later.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CSJSplashAd {
    private static final long COUNTDOWN = 3000;
    private final View view;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context, String codeId) {
        view = TTAdSdk.plainView(context, codeId);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onSplashAdClick(this);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener == null) return;
                listener.onSplashAdShow(CSJSplashAd.this);
                TTAdSdk.MAIN.postDelayed(() -> listener.onSplashAdClose(CSJSplashAd.this, 2), COUNTDOWN);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
