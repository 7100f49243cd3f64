/*
 * Receives rewarded-ad callbacks for loading, showing, clicks, errors and closing, plus the reward
 * steps: server verification, video completion, reward earned and reward closing. Every handler
 * has an empty body, so the class acts as a no-op base whose subclasses override only the events
 * they need.
 */
package com.we.modoo.adcallback;

import com.pribefen.android.core.reward.YFAdRewardAds;
import com.pribefen.android.core.reward.YFRewardServerCallBackInf;
import com.pribefen.android.model.YFAdError;

public class RewardListener {
    public RewardListener() {
    }

    public void onLoaded(YFAdRewardAds yfAdRewardAds) {

    }

    public void onShown(YFAdRewardAds yfAdRewardAds) {

    }

    public void onClicked(YFAdRewardAds yfAdRewardAds) {

    }

    public void onError(YFAdError yfAdError, YFAdRewardAds yfAdRewardAds) {

    }

    public void onClosed(YFAdRewardAds yfAdRewardAds) {

    }

    public void onRewardVerify(YFRewardServerCallBackInf yfRewardServerCallBackInf, YFAdRewardAds yfAdRewardAds) {

    }

    public void onVideoComplete(YFAdRewardAds yfAdRewardAds) {

    }

    public void onRewardEarned(YFAdRewardAds yfAdRewardAds) {

    }

    public void onRewardClosed(YFAdRewardAds yfAdRewardAds) {

    }

}
