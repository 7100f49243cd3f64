/*
 * Loads a CSJ splash ad and shows its view once it has rendered. doLoadAD initializes the SDK
 * through CsjUtil, and startLoadAD then requests an ad sized to the full screen with this adapter
 * as the load listener. Success is reported only when rendering succeeds; at that point the ad is
 * stored and this adapter also becomes its interaction listener for show, click and close. Load
 * and render failures go through newApiAdFailed, which prefers the SDK's own error code.
 */
package com.pribefen.ads.chanel.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.pribefen.ads.chanel.csj.utils.CsjUtil;
import com.pribefen.android.core.splash.YFSplashSetting;
import com.pribefen.android.custom.SplashCustomAdapter;
import com.pribefen.android.libs.utils.Util;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.ScreenUtil;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.lang.ref.SoftReference;

public class CsjSplashAdapter extends SplashCustomAdapter implements CSJSplashAd.SplashAdListener, TTAdNative.CSJSplashAdListener {

    /**
     * Set by onSplashRenderSuccess; doShowAD needs it before it can show anything.
     */
    private CSJSplashAd splashAd;

    public CsjSplashAdapter(SoftReference<Activity> activityRef, YFSplashSetting splashSetting) {
        super(activityRef, splashSetting);
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
    }

    @Override
    public void doLoadAD() {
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
        // Showing is skipped, with only a log entry, when the activity is destroyed or no rendered
        // ad is stored.
        if (Util.isActivityDestroyed(getActivity()) || null == splashAd) {
            YFLog.error(tag + "doShowAD but activity is isActivityDestroyed~");
        } else {
            // Hands the SDK's splash view to the superclass overload that takes a view.
            doShowAD(splashAd.getSplashView());
        }
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.CSJ.getValue();
    }

    @Override
    public void onSplashAdClick(CSJSplashAd splashAd) {
        handleClick();
    }

    @Override
    public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
        YFLog.high(tag + "onSplashAdClose");
        if (mSplashSetting != null) {
            // Close type 1 and any unknown type are reported as a skip; only type 2 is reported as
            // time over.
            if (closeType == 1) {
                mSplashSetting.adapterDidSkip(sdkSupplier);
            } else if (closeType == 2) {
                mSplashSetting.adapterDidTimeOver(sdkSupplier);
            } else {
                mSplashSetting.adapterDidSkip(sdkSupplier);
            }
        }
    }

    @Override
    public void onSplashAdShow(CSJSplashAd splashAd) {
        handleExposure();

    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        YFLog.high(tag + "onSplashLoadFail " + sdkSupplier.index);
        newApiAdFailed(csjAdError, "9902", "onSplashLoadFail ");
    }

    @Override
    public void onSplashLoadSuccess() {
        YFLog.high(tag + "onSplashLoadSuccess");
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        YFLog.high(tag + "onSplashRenderFail");
        newApiAdFailed(csjAdError, "9915", "onSplashRenderFail");
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd splashAd) {
        YFLog.high(tag + "onAdLoaded");
        if (null == splashAd) {
            handleFailed(YFAdError.parseErr("9901", tag + " TTSplashAd null"));
            return;
        }
        // The ad is stored before handleSucceed so doShowAD can find it; the interaction listener
        // and the CPM log are set up afterwards.
        this.splashAd = splashAd;
        handleSucceed();
        splashAd.setSplashAdListener(this);
        CsjUtil.getCPMInfNew(tag,splashAd);
    }

    /**
     * Uses the SDK error's own code and message when there is one; the fallback applies only to a
     * null error, so a render failure with a null error becomes 9915 with the message
     * onSplashRenderFail.
     */
    private void newApiAdFailed(CSJAdError error, String code, String msg) {
        try {
            YFAdError adError;
            if (null == error) {
                adError = YFAdError.parseErr(code, msg);
            } else {
                adError = YFAdError.parseErr(error.getCode(), error.getMsg());
            }
            handleFailed(adError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startLoadAD() {
        YFLog.simple(tag + " is template：" + sdkSupplier);
        // The screen's pixel size is used for both the express and the image accepted size, so the
        // requested ad matches the full screen.
        int width = ScreenUtil.getScreenWidth(getContext());
        int height = ScreenUtil.getScreenHeight(getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkSupplier.network.param.potId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(width, height)
                .build();
        TTAdNative adNative = CsjUtil.getADManager(this).createAdNative(getContext());
        // 2000 is passed as the SDK's load timeout; the result comes back through onSplashLoadFail
        // or the render callbacks.
        adNative.loadSplashAd(adSlot, this, 2000);
        sendInterruptMsg();
    }

}
