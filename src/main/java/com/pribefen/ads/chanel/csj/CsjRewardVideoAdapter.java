/*
 * Loads and shows a CSJ rewarded video through the SDK and passes its callbacks on to the
 * mediation layer. doLoadAD first runs CsjUtil.initCsj. On success, startLoadAD requests one ad
 * with this adapter as the load listener, and onRewardVideoAdLoad keeps the ad and reports
 * success. doShowAD later installs an interaction listener and plays the ad in the current
 * activity. Show, click, close, complete, skip and reward events go to the YFRewardVideoSetting,
 * while SDK and video errors go to handleFailed. The stored ad is the state shared between load
 * and show, so doShowAD does nothing until a load has succeeded.
 */
package com.pribefen.ads.chanel.csj;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pribefen.ads.chanel.csj.utils.CsjUtil;
import com.pribefen.android.core.reward.YFRewardServerCallBackInf;
import com.pribefen.android.core.reward.YFRewardVideoSetting;
import com.pribefen.android.custom.RewardCustomAdapter;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.model.YFAdsPhone;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.lang.ref.SoftReference;

public class CsjRewardVideoAdapter extends RewardCustomAdapter implements TTAdNative.RewardVideoAdListener {

    /**
     * Same object that is passed to the superclass, kept with its own type so callbacks can call
     * reward-specific methods; it may be null, and every use here checks for that.
     */
    private final YFRewardVideoSetting setting;
    /**
     * Set only by onRewardVideoAdLoad and null until a load succeeds.
     */
    private TTRewardVideoAd ttRewardVideoAd;

    public CsjRewardVideoAdapter(SoftReference<Activity> activityRef, YFRewardVideoSetting rewardVideoSetting) {
        super(activityRef, rewardVideoSetting);
        this.setting = rewardVideoSetting;
    }

    @Override
    public void doDestroy() {
    }

    @Override
    public void doLoadAD() {
        // The SDK must finish initializing before any request is made; an init failure is reported
        // with the code and message from CsjUtil, and success starts the actual load.
        CsjUtil.initCsj(this, new CsjUtil.InitListener() {
            @Override
            public void fail(String errCode, String msg) {
                handleFailed(errCode, msg);
            }

            @Override
            public void success() {
                startLoadAD();
            }
        });
    }

    @Override
    public void doShowAD() {
        // Without a loaded ad there is nothing to play, so the call only logs and reports no
        // failure.
        if (ttRewardVideoAd == null) {
            YFLog.error("无广告内容");
            return;
        }
        // The listener is installed before showRewardVideoAd so that events from this showing
        // reach the adapter.
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                YFLog.high(tag + "onAdShow");
                handleExposure();
            }

            @Override
            public void onAdVideoBarClick() {
                YFLog.high(tag + "onAdVideoBarClick");
                handleClick();
            }

            @Override
            public void onAdClose() {
                YFLog.high(tag + "onAdClose");
                if (setting != null) {
                    setting.adapterDidClosed(sdkSupplier);
                }
            }

            @Override
            public void onVideoComplete() {
                YFLog.high(tag + "onVideoComplete");
                if (setting != null) {
                    setting.adapterVideoComplete(sdkSupplier);
                }
            }

            @Override
            public void onVideoError() {
                YFLog.high(tag + "onVideoError");
                // A playback error after a successful load is reported through the failure path
                // with code 9904.
                handleFailed(YFAdError.parseErr("9904", "onVideoError"));
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Only logged; the reward is reported from onRewardArrived instead.
                YFLog.high(tag + " onRewardVerify");
            }

            /**
             * 奖励到达回调，从 Bundle 中读取奖励信息后上报
             */
            @Override
            public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle) {
                YFLog.high(tag + " onRewardArrived");
                // Bundle getters return 0 for missing int and float keys and null for missing
                // string keys, so absent fields reach the reward report as those defaults.
                int errorCode = rewardBundle.getInt("reward_extra_key_error_code");
                String errorMsg = rewardBundle.getString("reward_extra_key_error_msg");
                String rewardName = rewardBundle.getString("reward_extra_key_reward_name");
                int rewardAmount = rewardBundle.getInt("reward_extra_key_reward_amount");
                float propose = rewardBundle.getFloat("reward_extra_key_reward_propose");
                onAdItemRewardVerify(rewardVerify, rewardType, rewardAmount, rewardName, errorCode, errorMsg, propose);
            }

            @Override
            public void onSkippedVideo() {
                YFLog.high(tag + "onSkippedVideo");
                if (setting != null) {
                    setting.adapterVideoSkipped(sdkSupplier);
                }
            }

        });
        // If the activity is no longer available, the ad is not shown and no error is reported.
        if (getActivity() != null) {
            ttRewardVideoAd.showRewardVideoAd(getActivity());
        }
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.CSJ.getValue();
    }

    /**
     * Builds a CSJ-specific reward record, attaches the app extra from the reward settings and
     * posts it with the current supplier. Nothing is posted when setting is null, and any
     * exception is caught and printed so it never escapes into the SDK callback.
     */
    public void onAdItemRewardVerify(boolean rewardVerify, int rewardType, int rewardAmount, String rewardName, int errorCode, String errMsg, float propose) {

        try {
            YFLog.high(tag + "onRewardVerify; rewardVerify = " + rewardVerify + ",rewardAmount = " + rewardAmount + ",rewardName = " + rewardName + " errorCode:" + errorCode + " errMsg:" + errMsg);
            if (setting != null) {
                YFRewardServerCallBackInf rewardServerInf = new YFRewardServerCallBackInf();
                rewardServerInf.rewardInf = new YFRewardServerCallBackInf.CsjRewardInf(rewardVerify, rewardType, rewardAmount, rewardName, propose, errorCode, errMsg);
                rewardServerInf.rewardInf.setAppExtra(rewardSetting.getAppExtra());
                setting.postRewardServerInf(rewardServerInf, sdkSupplier);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message) {
        YFLog.high(tag + "onError，" + code + message);
        handleFailed(YFAdError.parseErr(code, message));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
        try {
            YFLog.high(tag + "onRewardVideoAdLoad");
            // The ad is stored before success is reported, so doShowAD can use it from then on; if
            // reporting success throws, the load is reported as failure 9902 instead.
            this.ttRewardVideoAd = rewardVideoAd;
            handleSucceed();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            handleFailed(YFAdError.parseErr("9902"));
        }
    }

    @Override
    public void onRewardVideoCached() {
        YFLog.high(tag + "onRewardVideoCached");
    }

    @Override
    public void startLoadAD() {
        // getADManager returns the SDK's manager, so this runs only after initCsj has reported
        // success.
        TTAdNative adNative = CsjUtil.getADManager(this).createAdNative(getContext());
        // Requests a single ad for the supplier's potId and sends the media extra JSON from
        // getJsonStr with the request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkSupplier.network.param.potId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID(YFAdsPhone.getInstance().getDeviceId())
                .setOrientation(1)
                .setMediaExtra(getJsonStr())
                .setUserID(getUserId())
                .build();

        // The result arrives later through onError or onRewardVideoAdLoad, followed by
        // onRewardVideoCached.
        adNative.loadRewardVideoAd(adSlot, this);
        sendInterruptMsg();
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        // The ad's string form is logged only when the ad is present, but handleCached still runs
        // if the ad is null or if logging throws.
        try {
            String adStr = "";
            if (ad != null) {
                adStr = ad.toString();
            }
            YFLog.high(tag + "onRewardVideoCached( " + adStr + ")");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        handleCached();
    }

}
