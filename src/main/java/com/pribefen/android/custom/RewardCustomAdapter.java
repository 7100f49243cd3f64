package com.pribefen.android.custom;

import android.app.Activity;

import com.pribefen.android.core.BaseChanelAdapter;
import com.pribefen.android.core.reward.YFRewardVideoSetting;

import java.lang.ref.SoftReference;

public abstract class RewardCustomAdapter extends BaseChanelAdapter {
    protected YFRewardVideoSetting rewardSetting;

    public RewardCustomAdapter(SoftReference<Activity> activityRef, YFRewardVideoSetting setting) {
        super(activityRef, setting);
        this.rewardSetting = setting;
    }

    /** The app's extra data, sent with the request so the network hands it back with the reward. */
    public String getJsonStr() {
        return rewardSetting.getAppExtra();
    }

    public String getUserId() {
        return rewardSetting.getUserId();
    }
}
