/*
 * Wraps the kwad SDK's rewarded video ad for the host's reward flow. doLoadAD builds a scene that
 * carries the user id and an extra JSON string as reward callback data. An anonymous listener
 * stores the first loaded ad, records its eCPM, makes this adapter its interaction listener and
 * reports success. doShowAD then plays that ad in portrait with sound on the current activity.
 * Playback events map to host events: start to exposure, click to click, end to video complete,
 * page dismiss to closed, reward verification to a reward-server post, and a play error to failure
 * 9904.
 */
package com.pribefen.ads.chanel.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.pribefen.ads.chanel.ks.utils.KSUtil;
import com.pribefen.android.core.reward.YFRewardServerCallBackInf;
import com.pribefen.android.core.reward.YFRewardVideoSetting;
import com.pribefen.android.custom.RewardCustomAdapter;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSRewardVideoAdapter extends RewardCustomAdapter implements KsRewardVideoAd.RewardAdInteractionListener {

    /**
     * This is set only by a successful load, so doShowAD must not run before handleSucceed has
     * been reported.
     */
    public KsRewardVideoAd ad;

    public YFRewardVideoSetting setting;

    public KSRewardVideoAdapter(SoftReference<Activity> activityRef, YFRewardVideoSetting setting) {
        super(activityRef, setting);
        this.setting = setting;
    }

    /**
     * Nothing is released here, and the loaded ad reference is kept.
     */
    @Override
    public void doDestroy() {

    }

    @Override
    public void doLoadAD() {
        KSUtil.initAD(this);
        Map<String, String> map = new HashMap<>();
        // The user id and extra JSON travel under the keys thirdUserId and extraData in the
        // scene's reward callback data.
        map.put("thirdUserId", getUserId());
        map.put("extraData", getJsonStr());
        // No ad count is set, and only the first returned ad is used.
        KsScene scene = new KsScene.Builder(KSUtil.getAdId(sdkSupplier)).
                rewardCallbackExtraData(map).
                build();
        // The load callbacks arrive on this anonymous listener, which forwards them to the outer
        // adapter's handlers.
        KsAdSDK.getLoadManager()
                .loadRewardVideoAd(scene,
                        new KsLoadManager.RewardVideoAdListener() {
                            @Override
                            public void onError(int code, String msg) {
                                YFLog.high( tag + " onError ");
                                handleFailed(code,msg);
                            }

                            @Override
                            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                                YFLog.high( tag + " onRewardVideoAdLoad");
                                try {
                                    if (list == null || list.size() == 0 || list.get(0) == null) {
                                        handleFailed("9901","");
                                    } else {
                                        ad = list.get(0);
                                        setEcpm(ad.getECPM());
                                        if (ad != null) {
                                            // Pointing the ad at the outer adapter routes every
                                            // play event to the interface methods below.
                                            ad.setRewardAdInteractionListener(KSRewardVideoAdapter.this);
                                        }
                                        handleSucceed();
                                    }
                                } catch (Throwable e) {
                                    // The exception text is dropped, and only the stack trace is
                                    // printed.
                                    e.printStackTrace();
                                    handleFailed("9902","");
                                }
                            }

                            @Override
                            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                                // This only logs; the result list is not used.
                                YFLog.high(tag + "onRewardVideoResult  ");
                            }
                        }
                );
        sendInterruptMsg();
    }

    @Override
    public void doShowAD() {
        // In bidding mode the ad's own eCPM is passed back through setBidEcpm before showing.
        if (isBidding()) {
            ad.setBidEcpm(ad.getECPM(),0);
        }
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(true)//激励视频开启声音
                .showLandscape(false)//true 横屏 false 竖屏
                .build();
        // Without an activity nothing is shown and no callback is reported.
        if (getActivity() != null) {
            ad.showRewardVideoAd(getActivity(), config);
        }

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
    public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
        // Extra rewards are only logged, and no reward is posted for them.
        YFLog.high(tag+" onExtraRewardVerify , extraRewardType :"+extraRewardType);
    }

    @Override
    public void onPageDismiss() {
        YFLog.high( tag + " onPageDismiss");
        if (setting != null) {
            // Dismissing the ad page is reported to the setting as a close.
            setting.adapterDidClosed(sdkSupplier);
        }
    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStatus) {
        // Step progress is only logged.
        YFLog.high(tag+" onRewardStepVerify , taskType :"+taskType+"，currentTaskStatus = "+currentTaskStatus);
    }

    @Override
    public void onRewardVerify() {
        YFLog.high( tag + " onRewardVerify");
        // The reward info carries only the app extra, and that value is read from the base class's
        // rewardSetting, not from setting.
        if (null != setting) {
            YFRewardServerCallBackInf reward = new YFRewardServerCallBackInf();
            YFRewardServerCallBackInf.KsRewardInf rewardInf = new YFRewardServerCallBackInf.KsRewardInf();
            reward.rewardInf = rewardInf;
            rewardInf.setAppExtra(rewardSetting.getAppExtra());
            setting.postRewardServerInf(reward, sdkSupplier);
        }
    }


    @Override
    public void onVideoPlayEnd() {
        YFLog.high( tag + " onVideoPlayEnd");
        if (setting != null) {
            // The end of playback is reported as video complete, separately from reward
            // verification.
            setting.adapterVideoComplete(sdkSupplier);
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        String message = " onVideoPlayError,code = " + code + ",extra = " + extra;
        YFLog.high(tag + message);
        // A play error goes through the same failure path as load errors; code 1 with extra 2
        // gives the message " onVideoPlayError,code = 1,extra = 2".
        handleFailed("9904",message);
    }


    @Override
    public void onVideoPlayStart() {
        //视频开始播放回调
        YFLog.high(tag + " onVideoPlayStart");
        // Exposure is counted when playback starts, not when the ad loads.
        handleExposure();
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {
        // A skip to the end is only logged; completion is reported only by onVideoPlayEnd.
        YFLog.high(tag+" onVideoSkipToEnd，l="+playDuration);
    }

}
