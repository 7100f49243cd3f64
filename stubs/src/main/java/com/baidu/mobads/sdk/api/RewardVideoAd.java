// Stand-in for the Baidu Mobads ad SDK (ad service; not rebuilt).
// Showing plays no video: it reports shown, complete, rewarded and closed.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;
    private boolean ready;

    public interface RewardVideoAdListener {
        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdShow();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void playCompletion();
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    /**
     * These setters are ignored here, unlike the Baidu SDK, where the user id and extra info are
     * sent with reward verification.
     */
    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setUserId(String userId) {
    }

    public void setShowDialogOnSkip(boolean show) {
    }

    public void setUseRewardCountdown(boolean use) {
    }

    public void load() {
        BDAdConfig.MAIN.post(() -> {
            if (BDAdConfig.noFill()) {
                listener.onAdFailed("no fill");
                return;
            }
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!ready) return;
        ready = false;
        BDAdConfig.MAIN.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public String getECPMLevel() {
        return "";
    }
}
