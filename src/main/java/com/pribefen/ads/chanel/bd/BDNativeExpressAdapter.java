/*
 * Connects the ad SDK's express (template) native ads to the NativeExpressCustomAdapter flow.
 * doLoadAD requests ads with this object as the listener. onNativeLoad stores the returned list,
 * takes the eCPM from the first response and reports success, while onNoAd and onNativeFail report
 * failure. doShowAD relies on that stored list: it registers this object on each response, renders
 * it and hands all the views to the setting in one call. Exposure, click and dislike-close
 * callbacks are forwarded to the base class or the setting, and doDestroy unbinds the responses
 * and empties the list.
 */
package com.pribefen.ads.chanel.bd;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.pribefen.ads.chanel.bd.utils.BDUtil;
import com.pribefen.android.core.nat.YFNativeExpressSetting;
import com.pribefen.android.custom.NativeExpressCustomAdapter;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class BDNativeExpressAdapter extends NativeExpressCustomAdapter
        implements BaiduNativeManager.ExpressAdListener, ExpressResponse.ExpressInteractionListener, ExpressResponse.ExpressAdDownloadWindowListener, ExpressResponse.ExpressDislikeListener {

    /**
     * Kept so that doShowAD and the dislike callbacks can report render results and closing; every
     * use is null-checked.
     */
    private YFNativeExpressSetting setting;
    /**
     * Set only by onNativeLoad and read by doShowAD and doDestroy, so it stays null until a load
     * returns at least one response.
     */
    public List<ExpressResponse> nativeAds;

    public BDNativeExpressAdapter(SoftReference<Activity> reference, YFNativeExpressSetting setting) {
        super(reference, setting);
        this.setting = setting;
    }

    @Override
    public void doLoadAD() {
        // With no supplier, no request is made.
        if (sdkSupplier != null) {
            // If account initialisation returns false, the method returns before any request and
            // without sending the interrupt message.
            if (!BDUtil.initBDAccount(this)) return;
            RequestParameters.Builder builder = new RequestParameters.Builder();
            builder.downloadAppConfirmPolicy(1);
            // The slot id is taken from the supplier's network parameters.
            BaiduNativeManager nativeManager = new BaiduNativeManager(getContext(), sdkSupplier.network.param.potId);
            // The result arrives later on this object through onNativeLoad, onNoAd or
            // onNativeFail.
            nativeManager.loadExpressAd(builder.build(), this);
            sendInterruptMsg();
        }
        sendInterruptMsg();
    }

    @Override
    public void doShowAD() {
        try {
            // If the load never succeeded, or doDestroy has already cleared the list, this branch
            // is skipped and the setting gets a render failure instead.
            if (nativeAds != null && !nativeAds.isEmpty()) {
                List<View> views = new ArrayList<>();
                for (ExpressResponse expressResponse : nativeAds) {
                    View expressAdView = expressResponse.getExpressAdView();
                    views.add(expressAdView);
                    // The activity and the listeners are attached before render(), so exposure and
                    // click callbacks for this response reach this adapter.
                    expressResponse.bindInteractionActivity(getActivity());
                    expressResponse.setInteractionListener(this);
                    expressResponse.setAdPrivacyListener(this);
                    expressResponse.setAdDislikeListener(this);
                    expressResponse.render();
                }
                // There is one view per response, in list order; for example, three loaded
                // responses give one adapterRenderSuccess call carrying three views.
                if (setting != null) {
                    setting.adapterRenderSuccess(sdkSupplier, views);
                }
            } else {
                if (setting != null) {
                    setting.adapterRenderFailed(sdkSupplier);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.BAIDU.getValue();
    }

    private void renderExpressResponses(ExpressResponse response) {

    }


    @Override
    public void doDestroy() {
        // Each response gets a null interaction activity, then the list is emptied, so a later
        // doShowAD reports a render failure.
        if (nativeAds != null && !nativeAds.isEmpty()) {
            for (ExpressResponse response : nativeAds) {
                response.bindInteractionActivity(null);
            }
            nativeAds.clear();
        }
    }

    // ExpressAdListener
    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        YFLog.high(tag + "onNativeLoad");
        try {
            // A null or empty list is handled as failure code "9901".
            if (list != null && list.size() != 0) {
                this.nativeAds = list;
                // Only the first response's eCPM level is used for the whole batch.
                setEcpmByStr(list.get(0).getECPMLevel());
                handleSucceed();
            } else {
                handleFailed("9901", "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any error while storing the list or reading its eCPM becomes error "9902".
            handleFailed(YFAdError.parseErr("9902"));
        }
    }

    // ExpressAdListener
    @Override
    public void onNoAd(int code, String msg) {
        YFLog.warn(tag + " onNoAd code = " + code + " msg " + msg);
        // The numeric code is turned into a string for handleFailed.
        handleFailed(code + "", msg);
    }

    // ExpressAdListener
    @Override
    public void onNativeFail(int code, String msg) {
        YFLog.warn(tag + " onNativeFail ");
        handleFailed(code + "", msg);
    }

    @Override
    public void onADPrivacyClick() {
        YFLog.high(tag + "onADPrivacyClick");
    }

    @Override
    public void onADPermissionShow() {
        YFLog.high(tag + "onADPermissionShow");
    }

    @Override
    public void onADPermissionClose() {
        YFLog.high(tag + "onADPermissionClose");
    }

    @Override
    public void onAdUnionClick() {
        YFLog.high(tag + "onADUnionClick");
        // A union click is reported the same way as an ordinary ad click.
        handleClick();
    }

    @Override
    public void onLpClosed() {
        YFLog.high(tag + "onLpClosed");
    }


    // ExpressInteractionListener
    @Override
    public void onAdExposed() {
        handleExposure();
        YFLog.high(tag + "onADExposed");
    }

    // ExpressInteractionListener
    @Override
    public void onAdRenderFail(View view, String message, int code) {
        YFLog.high(tag + "onADExposureFailed , inf = " + code);
        // Render failure goes through the handleFailed overload that takes an int code.
        handleFailed(code, "onADExposureFailed");
    }

    // ExpressInteractionListener
    @Override
    public void onAdRenderSuccess(View view, float x, float y) {
        YFLog.high(tag + "onAdRenderSuccess");
    }

    // ExpressInteractionListener
    @Override
    public void onAdClick() {
        handleClick();
        YFLog.high(tag + "onAdClick ");
    }

    // ExpressAdDownloadWindowListener
    @Override
    public void adDownloadWindowShow() {
        YFLog.high(tag + "adDownloadWindowShow");
    }

    // ExpressAdDownloadWindowListener
    @Override
    public void adDownloadWindowClose() {
        YFLog.high(tag + "adDownloadWindowClose");
    }

    // ExpressDislikeListener
    @Override
    public void onDislikeItemClick(String reason) {
        YFLog.high(tag + "onDislikeItemClick");
    }

    // ExpressDislikeListener
    @Override
    public void onDislikeWindowClose() {
        YFLog.high(tag + "onDislikeWindowClose");
        if (setting != null) {
            // Closing the dislike window is reported to the setting as the ad being closed.
            setting.adapterDidClosed(sdkSupplier);
        }
    }

    // ExpressDislikeListener
    @Override
    public void onDislikeWindowShow() {
        YFLog.high(tag + "onDislikeWindowShow");
    }

    @Override
    public void onADFunctionClick() {
        YFLog.high(tag + "onADFunctionClick");
    }

    @Override
    public void onVideoDownloadSuccess() {
        YFLog.high(tag + "onVideoDownloadSuccess");
    }

    @Override
    public void onVideoDownloadFailed() {
        YFLog.error(tag + "onVideoDownloadFailed");
    }
}
