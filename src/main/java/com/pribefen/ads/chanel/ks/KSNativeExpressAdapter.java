/*
 * Adapts the kwad SDK's config feed ads to the host's native-express flow. doLoadAD initializes
 * through KSUtil and requests as many ads as the setting asks for. The SDK answers on onFeedAdLoad
 * or onError, and a good load stores the list and reports the first ad's eCPM before
 * handleSucceed. doShowAD later turns each stored ad into a view and hands all views to the
 * setting, and each ad's click, show and dislike events come back to this adapter.
 */
package com.pribefen.ads.chanel.ks;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.pribefen.ads.chanel.ks.utils.KSUtil;
import com.pribefen.android.core.nat.YFNativeExpressSetting;
import com.pribefen.android.custom.NativeExpressCustomAdapter;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class KSNativeExpressAdapter extends NativeExpressCustomAdapter implements KsLoadManager.FeedAdListener, KsFeedAd.AdInteractionListener {

    public YFNativeExpressSetting setting;
    /**
     * Holds the same list object the SDK passed to onFeedAdLoad; it stays null until a successful
     * load.
     */
    public List<KsFeedAd> nativeAds;

    public KSNativeExpressAdapter(SoftReference<Activity> activityRef, YFNativeExpressSetting setting) {
        super(activityRef, setting);
        this.setting = setting;
    }

    @Override
    public void doDestroy() {
        // After clearing, doShowAD takes its render-failed branch.
        if (null != nativeAds && !nativeAds.isEmpty()) {
            nativeAds.clear();
        }
    }

    @Override
    public void doLoadAD() {
        KSUtil.initAD(this);
        // adNum comes from the setting, so a value of 3 asks for up to three ads in one request.
        KsScene.Builder builder = new KsScene.Builder(KSUtil.getAdId(sdkSupplier)).adNum(setting.getAdsNumbers());
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), this);
        sendInterruptMsg();
    }

    @Override
    public void doShowAD() {
        try {
            if (nativeAds != null && !nativeAds.isEmpty()) {
                List<View> viewList = new ArrayList<>();
                for (KsFeedAd ad : nativeAds) {
                    // In bidding mode each ad gets its own eCPM back through setBidEcpm before its
                    // view is built.
                    if (isBidding()) {
                        ad.setBidEcpm(ad.getECPM(),0);
                    }
                    // Views are added in list order, so viewList lines up with nativeAds.
                    viewList.add(ad.getFeedView(getContext()));
                    // The listener is set on every ad, so a show or click on any of them reaches
                    // onAdShow or onAdClicked here.
                    ad.setAdInteractionListener(this);
                }
                if (setting != null) {
                    setting.adapterRenderSuccess(sdkSupplier,viewList);
                }
            } else {
                if (setting != null) {
                    setting.adapterRenderFailed(sdkSupplier);
                }
            }
        } catch (Throwable throwable) {
            // When an exception is thrown, it is only printed, and the setting gets neither render
            // callback.
            throwable.printStackTrace();
        }
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.KS.getValue();
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        YFLog.high( tag + " onFeedAdLoad");
        try {
            // Only the first element is checked, so a list like [null, ad] fails with 9901 while
            // [ad, null] succeeds.
            if (list == null || list.size() == 0 || list.get(0) == null) {
                handleFailed("9901","");
            } else {
                nativeAds = list;
                // The price comes from the first ad only, even when several were loaded.
                setEcpm(list.get(0).getECPM());
                handleSucceed();
            }
        } catch (Throwable e) {
            handleFailed("9902"," " + e.getMessage());
        }
    }

    @Override
    public void onError(int code, String msg) {
        YFLog.high( tag + " onError ，" + code + msg);
        // The SDK's numeric code and message are passed on unchanged.
        handleFailed(code,msg);
    }

    @Override
    public void onAdClicked() {
        YFLog.high( tag + " onAdClicked ");
        handleClick();
    }

    @Override
    public void onAdShow() {
        YFLog.high( tag + " onAdShow ");
        handleExposure();
    }

    @Override
    public void onDislikeClicked() {
        YFLog.high( tag + " onDislikeClicked ");
        // A dislike on the feed ad is reported to the setting as a close.
        if (setting != null) {
            setting.adapterDidClosed(sdkSupplier);
        }
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        // This event and the next one are only logged.
        YFLog.high( tag + " onDownloadTipsDialogDismiss ");
    }

    @Override
    public void onDownloadTipsDialogShow() {
        YFLog.high( tag + " onDownloadTipsDialogShow ");
    }

}
