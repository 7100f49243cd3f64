// Stand-in for the Tencent GDT (YLH) ad SDK (ad service; not rebuilt).
// Shows a plain box in the container and dismisses it when its 3 s countdown ends.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD {
    private static final long COUNTDOWN = 3000;
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    /**
     * fetchDelay is ignored here; the GDT SDK uses it as the fetch timeout.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        GDTAdSdk.MAIN.post(() -> {
            if (GDTAdSdk.noFill()) {
                listener.onNoAD(new AdError(GDTAdSdk.NO_FILL, "no fill"));
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
        });
    }

    public void preLoad() {
    }

    public int getECPM() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public void sendWinNotification(Map<String, Object> map) {
    }

    public void showAd(ViewGroup container) {
        if (!loaded) return;
        View view = GDTAdSdk.plainView(context, posId);
        view.setOnClickListener(v -> listener.onADClicked());
        container.removeAllViews();
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        // Ticks only at the start and the end here, whereas the GDT SDK ticks throughout the
        // countdown.
        listener.onADTick(COUNTDOWN);
        GDTAdSdk.MAIN.postDelayed(() -> {
            listener.onADTick(0);
            listener.onADDismissed();
        }, COUNTDOWN);
    }
}
