/*
 * Connects the Ks SDK full-screen video ad to the custom adapter framework. doLoadAD builds a
 * scene from the supplier's ad id, requests the ad, keeps the first result and reports success or
 * failure to the base class. The adapter registers itself as the ad's interaction listener, so
 * play, click, skip and dismiss events go to the base-class handlers or to the shared setting.
 * doShowAD uses the stored ad field, so it depends on a load that succeeded.
 */
package com.pribefen.ads.chanel.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.pribefen.ads.chanel.ks.utils.KSUtil;
import com.pribefen.android.core.full.YFFullScreenVideoSetting;
import com.pribefen.android.custom.FullScreenCustomAdapter;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.lang.ref.SoftReference;
import java.util.List;

public class KSFullScreenVideoAdapter extends FullScreenCustomAdapter implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public YFFullScreenVideoSetting setting;
    public KsFullScreenVideoAd ad;

    public KSFullScreenVideoAdapter(SoftReference<Activity> activity, YFFullScreenVideoSetting setting) {
        super(activity, setting);
        this.setting = setting;
    }

    @Override
    public void doLoadAD() {
        // SDK initialisation runs on every load, before the scene is built from the supplier's ad
        // id.
        KSUtil.initAD(this);
        KsScene scene = new KsScene.Builder(KSUtil.getAdId(sdkSupplier)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                YFLog.high(tag + " onError " + code + msg);
                handleFailed(code, msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                YFLog.high(tag + " onFullScreenVideoAdLoad");
                try {
                    // A null or empty list, or a null first entry, counts as a load failure with
                    // code 9901.
                    if (list != null && list.size() != 0 && list.get(0) != null) {
                        ad = list.get(0);
                        // The eCPM is recorded before the enable check, so it is set even when the
                        // listener is not attached.
                        setEcpm(ad.getECPM());
                        // Success is reported even when the ad is not enabled, but then no
                        // playback or click events reach this adapter.
                        if (ad != null && ad.isAdEnable()) {
                            ad.setFullScreenVideoAdInteractionListener(KSFullScreenVideoAdapter.this);
                        }
                        handleSucceed();
                    } else {
                        handleFailed("9901", "");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Any exception thrown while handling the result becomes failure code 9902.
                    handleFailed("9902", "");
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                YFLog.high(tag + "onFullScreenVideoResult  ");
            }
        });
        // This runs right after the asynchronous request is issued, before either load callback
        // arrives.
        sendInterruptMsg();
    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doShowAD() {
        if (isBidding()) {
            // In bidding mode, the ad's own eCPM is passed back as the bid before showing, with 0
            // as the second argument.
            ad.setBidEcpm(ad.getECPM(), 0);
        }
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).showLandscape(false).build();
        // With no activity, the show call is skipped and no failure is reported.
        if (getActivity() != null) ad.showFullScreenVideoAd(getActivity(), playConfig);
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.KS.getValue();
    }

    @Override
    public void onAdClicked() {
        YFLog.high(tag + " onAdClicked");
        handleClick();
    }

    @Override
    public void onPageDismiss() {
        YFLog.high(tag + " onPageDismiss");
        if (setting != null) setting.adapterClose(sdkSupplier);

    }

    @Override
    public void onSkippedVideo() {
        YFLog.high(tag + " onSkippedVideo");
        if (setting != null) setting.adapterVideoSkipped(sdkSupplier);
    }

    @Override
    public void onVideoPlayEnd() {
        YFLog.high(tag + " onVideoPlayEnd");
        if (setting != null) setting.adapterVideoComplete(sdkSupplier);
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        String errMsg = " onVideoPlayError,code = " + code + ",extra = " + extra;
        YFLog.high(tag + errMsg);
        // Playback errors go through the same failure path as load errors, under code 9904, with
        // the SDK code and extra in the message.
        handleFailed(YFAdError.parseErr("9904",errMsg));
    }

    @Override
    public void onVideoPlayStart() {
        YFLog.high(tag + " onVideoPlayStart");
        // Exposure is counted when playback starts, not when the ad loads.
        handleExposure();
    }

}
