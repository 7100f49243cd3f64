/*
 * Loads and shows a rewarded video through the SDK's RewardVideoAD, with the adapter itself
 * registered as the listener. doLoadAD builds the ad with server-side verification data and starts
 * loading. onADLoad then records the ECPM and reports success, and onVideoCached reports the
 * cached material. doShowAD checks validity, sends a win notification when bidding and shows the
 * video. After that, exposure, click, reward, completion and close callbacks are forwarded to the
 * base handlers or the setting. rewardVideoAd is created only by doLoadAD, so a show depends on a
 * prior load.
 */
package com.pribefen.ads.chanel.ylh;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.pribefen.ads.chanel.ylh.utils.YlhUtil;
import com.pribefen.android.core.reward.YFRewardServerCallBackInf;
import com.pribefen.android.core.reward.YFRewardVideoSetting;
import com.pribefen.android.custom.RewardCustomAdapter;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFListUtils;
import com.pribefen.android.utils.YFLog;

import java.lang.ref.SoftReference;
import java.util.Map;

public class YlhRewardVideoAdapter
        extends RewardCustomAdapter implements RewardVideoADListener {

    /**
     * Kept for posting the reward, video completion and close; every use checks it for null first.
     */
    private YFRewardVideoSetting setting;

    public RewardVideoAD rewardVideoAd;

    public YlhRewardVideoAdapter(SoftReference<Activity> activityRef, YFRewardVideoSetting rewardSetting) {
        super(activityRef, rewardSetting);
        this.setting = rewardSetting;
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.YLH.getValue();
    }

    @Override
    public void doLoadAD() {
        if (!YlhUtil.initAD(this)) return;
        // Passing this makes the adapter receive every RewardVideoADListener callback below.
        rewardVideoAd = new RewardVideoAD(getContext(), sdkSupplier.network.param.potId, this, false);
        // The custom data from getJsonStr and the user id are handed to the SDK's server-side
        // verification for the reward.
        ServerSideVerificationOptions serverSideVerificationOptions = new ServerSideVerificationOptions.Builder()
                .setCustomData(getJsonStr())
                .setUserId(getUserId())
                .build();
        rewardVideoAd.setServerSideVerificationOptions(serverSideVerificationOptions);
        rewardVideoAd.loadAD();
        this.sendInterruptMsg();
    }

    @Override
    public void doShowAD() {
        //判断是否有效
        if (checkRewardOk()) {
            if (isBidding()) {
                rewardVideoAd.sendWinNotification(YlhUtil.getBiddingMap(rewardVideoAd.getECPM()));
            }
            rewardVideoAd.showAD();
        } else {
            //失败
            handleFailed(YFAdError.parseErr("9903", "RewardNotVis"));
        }

    }

    @Override
    public void doDestroy() {
    }

    public boolean checkRewardOk() {
        try {
            // If isValid throws, the error is logged and the method falls through to return true,
            // so the ad is treated as valid.
            return rewardVideoAd.isValid();
        } catch (Throwable e) {
            YFLog.error("checkRewardOk : " + e.getMessage());
        }
        return true;
    }

    // RewardVideoAd回调

    /**
     * 广告加载成功，可在此回调后进行广告展示 onADLoad（广告数据 ready）
     */
    @Override
    public void onADLoad() {
        YFLog.high(tag + "onADLoad");

        // The ECPM is set before handleSucceed, so the reported success carries the price.
        if(this.rewardVideoAd != null){
            this.setEcpm(this.rewardVideoAd.getECPM());
        }
        handleSucceed();
    }

    /**
     * 激励视频广告页面展示（对应 onADStart： 广告曝光）
     */
    @Override
    public void onADShow() {
        YFLog.high(tag + "onADShow");
    }

    /**
     * 激励视频广告曝光
     */
    @Override
    public void onADExpose() {
        YFLog.high(tag + "onADExpose");
        handleExposure();
    }

    /**
     * 激励视频触发激励(明确奖励条件，开发者可以根据此接口实现奖励的发放)
     *
     * @param map 奖励信息，含 transId
     */
    @Override
    public void onReward(Map<String, Object> map) {
        try {
            YFLog.high(tag + "onReward");
            if (this.setting != null) {
                // transId stays an empty string when the map is null or empty; otherwise it is
                // cast from the map's transId entry.
                String transId = "";
                if (!YFListUtils.isMapEmpty(map)) {
                    transId = (String) map.get("transId");
                }
                YFRewardServerCallBackInf rewardServerCallBackInf = new YFRewardServerCallBackInf();
                rewardServerCallBackInf.rewardInf = new YFRewardServerCallBackInf.YlhRewardInf(transId);
                // The app extra comes from the base class rewardSetting and is posted to the
                // setting together with the transId.
                rewardServerCallBackInf.rewardInf.setAppExtra(rewardSetting.getAppExtra());
                this.setting.postRewardServerInf(rewardServerCallBackInf, sdkSupplier);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频被点击
     */
    @Override
    public void onADClick() {
        YFLog.high(tag + "onADClick");
        handleClick();
    }

    /**
     * 激励视频广告完全展现
     */
    @Override
    public void onVideoComplete() {
        YFLog.high(tag + "onVideoComplete");
        if (this.setting != null) {
            this.setting.adapterVideoComplete(sdkSupplier);
        }
    }

    /**
     * 激励视频广告被关闭
     */
    @Override
    public void onADClose() {
        YFLog.high(tag + "onADClose");
        if (this.setting != null) {
            this.setting.adapterDidClosed(sdkSupplier);
        }
    }


    /**
     * 广告流程出错
     *
     * @param adError 错误信息，可能为空
     */
    @Override
    public void onError(AdError adError) {
        try {
            // A null error is reported as code -1 with a default message.
            int code = -1;
            String message = "default onNoAD";
            if (adError != null) {
                code = adError.getErrorCode();
                message = adError.getErrorMsg();
            }
            YFLog.high(tag + "onError");
            this.handleFailed(code, message);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频素材缓存成功 <p>
     * videoCached： 视频素材加载完成
     */
    @Override
    public void onVideoCached() {
        YFLog.high(tag + "onVideoCached");

        handleCached();
    }
}
