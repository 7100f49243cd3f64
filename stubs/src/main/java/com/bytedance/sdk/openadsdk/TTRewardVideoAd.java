// Stand-in for the CSJ (Pangle) ad SDK (ad service; not rebuilt).
// Showing plays no video: it reports shown, complete, rewarded and closed, in that order.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is unused and no screen opens in this stub, while the real SDK shows a
     * full-screen video in it.
     */
    public void showRewardVideoAd(Activity activity) {
        TTAdSdk.MAIN.post(() -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward", 0, "");
            Bundle bundle = new Bundle();
            bundle.putInt("reward_extra_key_reward_amount", 1);
            bundle.putString("reward_extra_key_reward_name", "reward");
            listener.onRewardArrived(true, 0, bundle);
            listener.onAdClose();
        });
    }
}
