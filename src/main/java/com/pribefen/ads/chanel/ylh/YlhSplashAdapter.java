/*
 * Loads and shows a splash ad through the SDK's SplashAD, with the adapter as its listener.
 * doLoadAD builds the ad and only fetches it; onADLoaded records the ECPM and reports success.
 * doShowAD later shows the ad in the setting's container. onADTick and onADClicked update
 * remainTime and isClicked, which onADDismissed reads to report either a time-over or a skip.
 */
package com.pribefen.ads.chanel.ylh;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.pribefen.ads.chanel.ylh.utils.YlhUtil;
import com.pribefen.android.core.splash.YFSplashSetting;
import com.pribefen.android.custom.SplashCustomAdapter;
import com.pribefen.android.libs.utils.Util;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.lang.ref.SoftReference;

public class YlhSplashAdapter extends SplashCustomAdapter
        implements SplashADListener {

    private SplashAD splashAd;

    /**
     * 剩余时间
     */
    private long remainTime = 5000L;
    /**
     * 是否点击了广告
     */
    private boolean isClicked = false;

    public YlhSplashAdapter(SoftReference<Activity> activityRef, YFSplashSetting splashSetting) {
        super(activityRef, splashSetting);
    }

    private void initAD() {
        // Without an app ID initAD has already reported the failure, so nothing is built.
        if (!YlhUtil.initAD(this)) return;
        splashAd = new SplashAD(getContext(), sdkSupplier.network.param.potId, this, /*fetchDelay*/2200);
    }

    @Override
    public void doLoadAD() {
        this.initAD();
        // splashAd stays null when initAD failed, and then neither the fetch nor the interrupt
        // message happens.
        if (splashAd == null) return;
        // fetchAdOnly loads without displaying; the display happens in doShowAD.
        splashAd.fetchAdOnly();
        this.sendInterruptMsg();
    }

    private void preLoad() {
        try {
            if (splashAd != null) {
                splashAd.preLoad();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doShowAD() {
        // A destroyed activity or a missing ad, setting or container ends the show with only an
        // error log and no failure report.
        if (Util.isActivityDestroyed(getActivity())||(splashAd==null)||(this.mSplashSetting == null) || (this.mSplashSetting.getAdContainer() == null)) {
            YFLog.error(tag + "doShowAD but activity is isActivityDestroyed~");
            return;
        }

        if (isBidding()) {
            splashAd.sendWinNotification(YlhUtil.getBiddingMap(splashAd.getECPM()));
        }

        splashAd.showAd(this.mSplashSetting.getAdContainer());
    }

    @Override
    public void doDestroy() {
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.YLH.getValue();
    }

    /**
     * 拉取成功 <p>
     * expireTimestamp： 广告有效期，超过该期限不能再展示的时间戳，
     * 单位是ms
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        try {
            YFLog.high(tag + "onADLoaded expireTimestamp:" + expireTimestamp);
            if (splashAd != null) {
                this.setEcpm(splashAd.getECPM());
            }
            handleSucceed();

            if (splashAd != null) {
                YFLog.max(tag + "getECPMLevel = " + splashAd.getECPMLevel());
            }

            long current = SystemClock.elapsedRealtime();
            // The result is only logged; for example, an expireTimestamp of 1000000 against a
            // clock of 400000 logs 600000 ms.
            long remaining = expireTimestamp - current;
            YFLog.high(tag + "ad will expired in :" + remaining + " ms");
        } catch (Throwable e) {
            e.printStackTrace();
            handleFailed(YFAdError.parseErr("9902"));
        }
    }

    /**
     * 广告曝光 <p>
     * 虽然是开屏广告，但是建议请尽可能按照此场景回调：此回调方法的执行应该和广告展示到屏幕上同时开始
     */
    @Override
    public void onADExposure() {
        YFLog.high(tag + "onADExposure ");
        handleExposure();
    }

    /**
     * 广告被点击 <p>
     */
    @Override
    public void onADClicked() {
        YFLog.high(tag + "onADClicked ");
        handleClick();
        isClicked = true;
    }

    /**
     * 广告倒计时 <p>
     * millisUntilFinished： 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        YFLog.high(tag + "onADTick :" + millisUntilFinished);
        remainTime = millisUntilFinished;
    }

    /**
     * 广告展示 <p>
     */
    @Override
    public void onADPresent() {
        YFLog.high(tag + "onADPresent ");
    }

    @Override
    public void onADDismissed() {
        //剩余时间不少于600ms且没点击就算跳过，否则算正常结束
        YFLog.high(tag + "onADDismissed ");
        if (this.mSplashSetting != null) {
            // Example: a dismissal with 300 ms left counts as time-over; with 2000 ms left and no
            // click it is a skip; with 2000 ms left after a click it is time-over.
            if ((remainTime < 600L) || isClicked) {
                this.mSplashSetting.adapterDidTimeOver(sdkSupplier);
            } else {
                this.mSplashSetting.adapterDidSkip(sdkSupplier);
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // A null error falls back to code -1 with a default message.
        int code = -1;
        String message = "default onNoAD";
        if (adError != null) {
            code = adError.getErrorCode();
            message = adError.getErrorMsg();
        }
        YFLog.high(tag + "onNoAD");
        this.handleFailed(code, message);
    }

}
