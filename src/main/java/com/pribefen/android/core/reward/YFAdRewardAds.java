/*
 * Reward video facade for one user id. Adapters read the user id and the app extra, and each video
 * event (the reward, caching, skip, completion and close) reaches the app only when it comes from
 * the current supplier.
 */
package com.pribefen.android.core.reward;

import android.app.Activity;

import com.pribefen.android.core.YFBaseAds;
import com.pribefen.android.model.SdkSupplier;

/**
 * Reward videos for a user; the network's reward reaches the app as onRewardServerInf.
 */
public class YFAdRewardAds extends YFBaseAds implements YFRewardVideoSetting {
    private final YFRewardVideoListener listener;
    /**
     * Fixed at construction and handed to adapters through getUserId.
     */
    private final String userId;

    public YFAdRewardAds(Activity activity, YFRewardVideoListener listener, String userId) {
        super(activity, listener, "reward", "RewardVideoAdapter", YFRewardVideoSetting.class);
        this.listener = listener;
        this.userId = userId;
    }

    /** Extra data the app sends with the reward; it sets none. */
    @Override
    public String getAppExtra() {
        return "";
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void postRewardServerInf(YFRewardServerCallBackInf inf, SdkSupplier supplier) {
        // The network's reward data is passed on as is; the app reads it by its RewardInf
        // subclass.
        if (isCurrent(supplier)) {
            listener.onRewardServerInf(inf);
        }
    }

    /**
     * The base ignores caching; here the current supplier's cache reaches the app as
     * onVideoCached.
     */
    @Override
    public void adapterDidCached(SdkSupplier supplier) {
        if (isCurrent(supplier)) {
            listener.onVideoCached();
        }
    }

    @Override
    public void adapterDidClosed(SdkSupplier supplier) {
        closed(supplier);
    }

    @Override
    public void adapterVideoSkipped(SdkSupplier supplier) {
        if (isCurrent(supplier)) {
            listener.onVideoSkip();
        }
    }

    @Override
    public void adapterVideoComplete(SdkSupplier supplier) {
        if (isCurrent(supplier)) {
            listener.onVideoComplete();
        }
    }
}
