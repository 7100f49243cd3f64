/*
 * Connects one native express ad network SDK to the framework's custom adapter lifecycle. doLoadAD
 * initialises the SDK first, and only a successful init reaches startLoadAD, which requests ads
 * with this object as the load listener. onNativeExpressAdLoad stores the returned ads in
 * nativeAds, which doShowAD then renders and doDestroy releases. The SDK callbacks for click,
 * exposure, render failure and dislike are passed on to the base class or to the setting.
 */
package com.pribefen.ads.chanel.csj;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pribefen.ads.chanel.csj.utils.CsjUtil;
import com.pribefen.android.core.nat.YFNativeExpressSetting;
import com.pribefen.android.custom.NativeExpressCustomAdapter;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.ScreenUtil;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class CsjNativeExpressAdapter extends NativeExpressCustomAdapter
        implements TTAdNative.NativeExpressAdListener
        , TTNativeExpressAd.ExpressAdInteractionListener
        , TTAdDislike.DislikeInteractionCallback {
    /**
     * Stays null until a non-empty load arrives; it is shared by doShowAD and doDestroy.
     */
    public List<TTNativeExpressAd> nativeAds;
    private YFNativeExpressSetting setting;

    public CsjNativeExpressAdapter(SoftReference<Activity> activity, YFNativeExpressSetting setting) {
        super(activity, setting);
        this.setting = setting;
    }

    @Override
    public void onError(int code, String errMsg) {
        YFLog.high(tag + "onError");
        handleFailed(code, errMsg);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        try {
            YFLog.high(tag + "onNativeExpressAdLoad");
            // A null or empty list is reported as failure 9901, so a load never counts as
            // successful with nothing to show.
            if (list != null && list.size() != 0) {
                nativeAds = list;
                handleSucceed();
            } else {
                handleFailed("9901", "ads empty");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            handleFailed("9902", "");
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Choosing a dislike option only tells the setting that this supplier's ad closed; the view
     * itself is not removed here.
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        YFLog.high(tag + "DislikeInteractionCallback_onSelected , int i = +" + position + ", String s" + value + ", boolean enforce" + enforce + " ;");
        if (setting != null) {
            setting.adapterDidClosed(sdkSupplier);
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        YFLog.high(tag + "onAdClicked");
        handleClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        YFLog.high(tag + "onAdShow");
        handleExposure();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        YFLog.high(tag + "onRenderFail");
        if (null != setting) {
            setting.adapterRenderFailed(sdkSupplier);
        }
        // A render failure is reported twice: first to the setting, then to the base class as
        // error 9915 with the tag, SDK code and message joined together.
        handleFailed(YFAdError.parseErr("9915", tag + code + "， " + msg));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        YFLog.high(tag + "onRenderSuccess");

    }

    @Override
    public void doDestroy() {
        // Each ad is destroyed and the list is cleared, so a later doShowAD finds it empty and
        // reports a render failure.
        if (nativeAds != null && !nativeAds.isEmpty()) {
            for (TTNativeExpressAd ad : nativeAds) {
                ad.destroy();
            }
            nativeAds.clear();
        }
    }

    @Override
    public void doLoadAD() {
        // Requesting depends on SDK init, so startLoadAD runs only from the success callback; init
        // failures go straight to handleFailed.
        CsjUtil.initCsj(this, new CsjUtil.InitListener() {
            @Override
            public void success() {
                startLoadAD();
            }

            @Override
            public void fail(String code, String msg) {
                handleFailed(code, msg);
            }
        });
    }

    @Override
    public void startLoadAD() {
        TTAdNative adNative = CsjUtil.getADManager(this).createAdNative(getContext());
        // Caps the request at three, so 5 requested becomes 3 and 2 stays 2.
        int num = Math.min(setting.getAdsNumbers(), 3);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkSupplier.network.param.potId)
                .setSupportDeepLink(true)
                .setAdCount(num) // 请求广告数量最多3条
                .setExpressViewAcceptedSize(ScreenUtil.px2dip(getContext(), ScreenUtil.getScreenWidth(getContext())), 0)
                .build();
        adNative.loadNativeExpressAd(adSlot, this);
        sendInterruptMsg();
    }

    @Override
    public void doShowAD() {
        try {
            // Showing with no loaded ads reports a render failure instead of throwing.
            if (nativeAds == null || nativeAds.isEmpty()) {
                if (setting != null) {
                    setting.adapterRenderFailed(sdkSupplier);
                }
                return;
            }
            List<View> adViews = new ArrayList<>();
            for (TTNativeExpressAd ad : nativeAds) {
                adViews.add(ad.getExpressAdView());
                // Listeners are attached before render() so that render and exposure callbacks
                // reach this adapter.
                ad.setExpressInteractionListener(this);
                if (getActivity() != null) {
                    ad.setDislikeCallback(getActivity(), this);
                }
                ad.render();
            }
            // The views go to the setting right after render() is called, without waiting for
            // onRenderSuccess.
            if (setting != null) {
                setting.adapterRenderSuccess(sdkSupplier, adViews);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getAdnId() {
        // The fixed network id this adapter reports under.
        return YFAdsConst.ReportAdnIdValue.CSJ.getValue();
    }
}
