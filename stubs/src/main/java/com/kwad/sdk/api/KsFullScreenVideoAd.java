// Stand-in for the Kuaishou (KS) ad SDK (ad service; not rebuilt).
// Showing plays no video: it reports start, end and page dismissed.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private int bidEcpm;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    KsFullScreenVideoAd() {
    }

    public int getECPM() {
        return bidEcpm;
    }

    public void setBidEcpm(int ecpm, int lossEcpm) {
        bidEcpm = ecpm;
    }

    /**
     * Always true in this stub, while the real SDK gives false once the loaded ad is no longer
     * valid.
     */
    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsAdSDK.MAIN.post(() -> {
            if (listener == null) return;
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }
}
