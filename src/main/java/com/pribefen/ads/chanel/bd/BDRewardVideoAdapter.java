/*
 * Wraps a Baidu rewarded-video ad as a reward adapter. doLoadAD runs account init, then builds and
 * loads a RewardVideoAd with this object as its listener. The SDK's callbacks then report back
 * either through the base-class handlers (success, failure, click, exposure, cache) or through
 * rewardSetting (close, skip, completion, reward verification). doShowAD needs a prior load,
 * because it does nothing while mRewardVideoAd is still null.
 */
package com.pribefen.ads.chanel.bd;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.pribefen.ads.chanel.bd.utils.BDUtil;
import com.pribefen.android.core.reward.YFRewardServerCallBackInf;
import com.pribefen.android.core.reward.YFRewardVideoSetting;
import com.pribefen.android.custom.RewardCustomAdapter;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.lang.ref.SoftReference;

/**
 * 百度激励视频适配器
 */
public class BDRewardVideoAdapter extends RewardCustomAdapter implements RewardVideoAd.RewardVideoAdListener {
    private RewardVideoAd mRewardVideoAd;
    private YFRewardVideoSetting setting;

    public BDRewardVideoAdapter(SoftReference<Activity> activityRef, YFRewardVideoSetting setting) {
        super(activityRef,setting);
        this.setting=setting;
    }

    @Override
    public void doLoadAD() {
        //百度需要先初始化
        // Init must run first so the SDK has the app ID and privacy flags before this ad is built.
        // An empty app ID is reported through handleFailed with code "9901", and nothing is built.
        if (!BDUtil.initBDAccount(BDRewardVideoAdapter.this)) return;
        // Passing this adapter as the listener makes every SDK callback below arrive on this same
        // instance, which also holds the ad object that onAdLoaded reads.
        mRewardVideoAd = new RewardVideoAd(getContext(), sdkSupplier.network.param.potId, this,false);
        mRewardVideoAd.setDownloadAppConfirmPolicy(1);
        // Extra info and user ID are set before load() so they are already in place when the
        // request is made.
        mRewardVideoAd.setExtraInfo(getJsonStr());
        mRewardVideoAd.setUserId(getUserId());
        mRewardVideoAd.load();
        sendInterruptMsg();
    }

    @Override
    public void doShowAD() {
        // Show does nothing if load never built the ad, for example when init returned false for
        // an empty app ID.
        if(mRewardVideoAd!=null) {
            mRewardVideoAd.setShowDialogOnSkip(true);
            mRewardVideoAd.setUseRewardCountdown(true);
            mRewardVideoAd.show();
        }
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.BAIDU.getValue();
    }

    @Override
    public void onAdClick() {
        YFLog.high(tag+"onAdClick");
        handleClick();
    }

    @Override
    public void onAdClose(float playScale) {
        YFLog.high(tag+ "onAdClose " + playScale);

        if (rewardSetting != null) {
            rewardSetting.adapterDidClosed(sdkSupplier);
        }

    }

    @Override
    public void onAdFailed(String reason) {
        YFLog.error(tag + "onAdFailed ，reason ："+ reason);
        // Every failure the SDK reports here maps to code "9911", which keeps it apart from the
        // "9901" used for a missing app ID.
        handleFailed("9911",reason);
    }

    @Override
    public void onAdLoaded() {
        YFLog.high(tag+"onAdLoaded");
        // The eCPM level comes from the SDK as a string and is stored before handleSucceed, so the
        // price is already set when success is reported.
        setEcpmByStr(mRewardVideoAd.getECPMLevel());
        handleSucceed();
    }

    @Override
    public void onAdShow() {
        YFLog.high(tag+"onAdShow");
        handleExposure();
    }

    @Override
    public void onAdSkip(float playScale) {
        YFLog.high(tag + " onSkip: playScale = " + playScale);

        if (rewardSetting != null) {
            rewardSetting.adapterVideoSkipped(sdkSupplier);
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        // The try/catch means an error while building or posting the reward info is only printed
        // and never propagates into the SDK callback.
        try {
            YFLog.high(tag + " onRewardVerify : rewardVerify = " + rewardVerify);

            YFRewardServerCallBackInf inf = new YFRewardServerCallBackInf();
            // The info carries the SDK's verify flag; the app extra is attached, and the info
            // posted with this supplier, only when rewardSetting is present.
            inf.rewardInf = new YFRewardServerCallBackInf.BDRewardInf(rewardVerify);
            if (rewardSetting != null) {
                inf.rewardInf.setAppExtra(rewardSetting.getAppExtra());
                rewardSetting.postRewardServerInf(inf, sdkSupplier);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    @Override
    public void onVideoDownloadFailed() {
        // A failed video download is only logged; unlike the success case below, it calls no
        // handler.
        YFLog.error(tag+"onVideoDownloadFailed");
    }

    @Override
    public void onVideoDownloadSuccess() {
        YFLog.high(tag+"onVideoDownloadSuccess");
        handleCached();
    }

    @Override
    public void playCompletion() {
        YFLog.high(tag+"playCompletion");
        if (rewardSetting != null) {
            rewardSetting.adapterVideoComplete(sdkSupplier);
        }
    }

    @Override
    public void doDestroy() {
        //百度的激励视频无需释放
    }
}
