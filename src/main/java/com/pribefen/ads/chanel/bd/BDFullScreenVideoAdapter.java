/*
 * Loads and shows a Baidu full-screen video ad and turns the SDK's listener callbacks into
 * base-class and setting events. doLoadAD creates a FullScreenVideoAd with this adapter as its
 * listener and starts loading. onAdLoaded then reports success and records the eCPM, and
 * onVideoDownloadSuccess reports caching. doShowAD shows the ad object if one was created. Close,
 * skip and completion are forwarded to the setting.
 */
package com.pribefen.ads.chanel.bd;

import android.app.Activity;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.pribefen.ads.chanel.bd.utils.BDUtil;
import com.pribefen.android.core.full.YFFullScreenVideoSetting;
import com.pribefen.android.custom.FullScreenCustomAdapter;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.lang.ref.SoftReference;

public class BDFullScreenVideoAdapter extends FullScreenCustomAdapter implements FullScreenVideoAd.FullScreenVideoAdListener {
    private FullScreenVideoAd mFullScreenVideoAd;
    /**
     * A typed copy of the setting given to super, used for the close, skip and complete
     * notifications.
     */
    private YFFullScreenVideoSetting setting;

    public BDFullScreenVideoAdapter(SoftReference<Activity> activityRef, YFFullScreenVideoSetting fullScreenVideoSetting) {
        super(activityRef, fullScreenVideoSetting);
        setting = fullScreenVideoSetting;
    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doLoadAD() {
        if (!BDUtil.initBDAccount(this)) return;
        // Each load creates a new ad object that replaces any earlier one.
        mFullScreenVideoAd = new FullScreenVideoAd(getContext(), sdkSupplier.network.param.potId, this, false);
        mFullScreenVideoAd.load();
        sendInterruptMsg();
    }

    @Override
    public void doShowAD() {
        try {
            // Readiness is only logged. show is called whenever the ad object exists, even if it
            // is not ready.
            boolean isReady = mFullScreenVideoAd != null && mFullScreenVideoAd.isReady();
            YFLog.simple(tag + "-doShowAD- isReady = " + isReady);
            if (mFullScreenVideoAd != null) mFullScreenVideoAd.show();
        } catch (Throwable throwable) {
            // A throwable from show is printed, and no failure is reported.
            throwable.printStackTrace();
        }
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.BAIDU.getValue();
    }

    @Override
    public void onAdLoaded() {
        YFLog.high(tag + "onAdLoaded " + mFullScreenVideoAd.isReady());
        // Success is reported before the eCPM is read. The banner adapter does the reverse.
        handleSucceed();

        try {
            if (mFullScreenVideoAd != null) {
                String eCPMLevel = mFullScreenVideoAd.getECPMLevel();
                setEcpmByStr(eCPMLevel);
                YFLog.high(tag + "mFullScreenVideoAd ECPMLevel = " + eCPMLevel);
            }
        }  catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //全屏视频广告视频缓存成功回调
    @Override
    public void onVideoDownloadSuccess() {
        YFLog.high(tag + "onVideoDownloadSuccess");
        handleCached();
    }


    //全屏视频广告缓存失败回调
    @Override
    public void onVideoDownloadFailed() {
        // A cache failure is only logged, and no load failure is reported.
        YFLog.error(tag + "onVideoDownloadFailed");
    }

    //全屏视频广告展示成功回调
    @Override
    public void onAdShow() {
        YFLog.high(tag + "onAdShow");
        handleExposure();
    }

    //全屏视频广告点击回调
    @Override
    public void onAdClick() {
        YFLog.high(tag + "onAdClick");
        handleClick();
    }

    //广告关闭回调
    @Override
    public void onAdClose(float playScale) {
        YFLog.high(tag + "onAdClose，playScale = " + playScale);
        if (setting != null) setting.adapterClose(sdkSupplier);
    }

    //广告失败回调
    @Override
    public void onAdFailed(String reason) {
        YFLog.debug(tag + ("onAdFailed" + reason));
        // The reason is passed with an "onAdFailed" prefix under fixed code 9911.
        handleFailed("9911", "onAdFailed" + reason);
    }

    //广告跳过回调
    @Override
    public void onAdSkip(float playScale) {
        YFLog.high(tag + "onAdSkip，playScale = " + playScale);
        // Skip and completion reach the setting only when it is non-null, the same as close.
        if (setting != null) setting.adapterVideoSkipped(sdkSupplier);
    }

    //广告播放完成回调
    @Override
    public void playCompletion() {
        YFLog.high(tag + "playCompletion");
        if (setting != null) setting.adapterVideoComplete(sdkSupplier);
    }
}
