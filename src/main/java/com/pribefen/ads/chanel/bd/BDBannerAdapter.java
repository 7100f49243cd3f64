/*
 * Loads one Baidu native feed ad for a banner slot and shows it in the template views that the
 * base adapter supplies. doLoadAD starts an asynchronous feed request. The listener keeps the
 * first returned item in nativeAd, sets the eCPM and reports success. doShowAD and bindData read
 * that field later, so a successful load must come first. bindData fills the holder with media,
 * text and buttons, then registers click and creative views. Video material plays through an
 * XNativeView, and other material is registered as a static image. The AdViewListener callbacks at
 * the end pass show, click, failure, ready and close events to the base class.
 */
package com.pribefen.ads.chanel.bd;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;
import com.pribefen.ads.build.R;
import com.pribefen.ads.chanel.bd.utils.BDUtil;
import com.pribefen.android.core.banner.YFBannerSetting;
import com.pribefen.android.custom.BannerCustomAdapter;
import com.pribefen.android.custom.view.AdBannerViewHolder;
import com.pribefen.android.custom.view.AdBaseViewHolder;
import com.pribefen.android.model.DownloadAppInfo;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.model.template.BannerTemplateData;
import com.pribefen.android.utils.ViewUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BDBannerAdapter extends BannerCustomAdapter implements AdViewListener {
    /**
     * The only ad state. It is written only in onNativeLoad, with the first non-null list item,
     * and stays null until then. showNativeADs checks it for null, and bindData does not.
     */
    private NativeResponse nativeAd;

    public BDBannerAdapter(SoftReference<Activity> activityRef,
                           YFBannerSetting bannerSetting) {
        super(activityRef, bannerSetting);
    }

    @Override
    public void doLoadAD() {
        // The pot id for the request comes from sdkSupplier, so the method returns early here
        // without reporting any failure.
        if (sdkSupplier == null) return;
        // If account setup fails, the method returns before sendInterruptMsg is reached.
        if (!BDUtil.initBDAccount(this)) return;
        // Only native mode is handled. Any other mode fails at once with a fixed code, and
        // sendInterruptMsg still runs after either branch.
        if (this.isNative()) {
            loadBannerAdByNative();
        } else {
            handleFailed(YFAdError.parseErr("99142"));
        }
        // For the native branch this runs right after the request starts. The load result arrives
        // later through the FeedAdListener.
        sendInterruptMsg();
    }

    @Override
    public void doShowAD() {
        if (this.isNative()) {
            showNativeADs();
        } else {
            handleFailed(YFAdError.parseErr("99141"));
        }
    }

    /**
     * Registers the ad against the setting's ad container. Only clicks are forwarded, to
     * handleClick. Exposure failures are logged with their reason, and the other callbacks do
     * nothing.
     */
    private void bindImageViews(NativeResponse nativeResponse, List<View> clickViews, List<View> creativeViews) {
        nativeResponse.registerViewForInteraction(setting.getAdContainer(), clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                handleClick();
            }

            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onADExposed() {
            }

            // 展现失败回调
            @Override
            public void onADExposureFailed(int reason) {
                YFLog.error(tag + " onADExposureFailed: " + reason);
            }

            @Override
            public void onADStatusChanged() {
            }

        });
    }

    /**
     * Uses the same registration as bindImageViews, but on holder.viewGroup. Each call then builds
     * a new XNativeView player, applies the template's mute flag and renders it into the holder's
     * media frame.
     */
    private void bindMediaView(AdBaseViewHolder holder, NativeResponse nativeResponse, List<View> clickViews, List<View> creativeViews, boolean mute) {
        nativeResponse.registerViewForInteraction(holder.viewGroup, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                handleClick();
            }

            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onADExposed() {
            }

            // 展现失败回调
            @Override
            public void onADExposureFailed(int reason) {
                YFLog.error(tag + " onADExposureFailed: " + reason);
            }

            @Override
            public void onADStatusChanged() {
            }

        });

        // Sized with wrap_content width and match_parent height inside the media frame.
        XNativeView xNativeView = new XNativeView(getContext());
        xNativeView.setLayoutParams(new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT), ViewGroup.LayoutParams.MATCH_PARENT));
        xNativeView.setBackgroundColor(Color.BLUE);
        xNativeView.setNativeItem(nativeResponse);
        xNativeView.setUseDownloadFrame(true);
        xNativeView.setVideoMute(mute);
        xNativeView.setNativeVideoListener(new INativeVideoListener() {
            public void onRenderingStart() {
                YFLog.debug("Renderint start " + xNativeView.getWidth() + ", " + xNativeView.getHeight());
            }

            public void onResume() {
            }

            public void onPause() {
            }

            public void onError() {
            }

            public void onCompletion() {
            }
        });

        // Clearing the frame first means that a repeated bind leaves only this player in the
        // frame, not stacked players.
        if (xNativeView.getParent() == null) {
            holder.mediaViewFrame.removeAllViews();
            holder.mediaViewFrame.addView(xNativeView);
        }
        // Render is called only after the ad item, the mute flag and the listener are set and the
        // view is attached.
        xNativeView.render();
    }

    //判断创意的点击位置.
    private void registerViewForInteraction(AdBannerViewHolder holder, boolean autoPlay, NativeResponse nativeResponse, BannerTemplateData templateData) {
        // dyClickView is always a creative view. The title and description join it only when the
        // template allows it, and mDownload becomes a click view only for CTA clicks. Example: CTA
        // on and title/description off give clickViews=[mDownload] and
        // creativeViews=[dyClickView].
        List<View> creativeViews = new ArrayList<>();
        if (autoPlay) {
            // For video, onClickView gets a listener that only writes a debug log.
            holder.onClickView.setOnClickListener(v -> {
                YFLog.debug("onClickView");
            });
        }
        creativeViews.add(holder.dyClickView);

        List<View> clickViews = new ArrayList<>();
        if (templateData.isCtaClick()) clickViews.add(holder.mDownload);
        if (templateData.isTitleDesClick()) {
            creativeViews.add(holder.adDes);
            creativeViews.add(holder.titleDes);
        }

        if (autoPlay) {
            bindMediaView(holder, nativeResponse, clickViews, creativeViews, templateData.isMute());
        } else {
            bindImageViews(nativeResponse, clickViews, creativeViews);
        }
    }

    private void showNativeADs() {
        // Fails with a fixed code when the load produced no ad or the setting has no container to
        // show it in.
        if (nativeAd == null || setting.getAdContainer() == null) {
            YFLog.debug(tag + " nativeAds is null, return. ");
            handleFailed(YFAdError.parseErr("9920"));
            return;
        }
        YFLog.debug(tag + " adId = " + sdkSupplier.getAdId() + " showNativeADs = " + nativeAd.getMaterialType());

        addView();
    }

    private void loadBannerAdByNative() {
        // A new manager is created for each load, keyed by the supplier's pot id.
        BaiduNativeManager nativeManager = new BaiduNativeManager(getContext(), sdkSupplier.network.param.potId);
        RequestParameters requestParameter = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        nativeManager.loadFeedAd(requestParameter, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                YFLog.high(tag + "onNativeAdLoad");
                try {
                    // A null list, an empty list or a null first element counts as a failure.
                    // Otherwise only element 0 is used, so with three results the other two are
                    // dropped.
                    if (list == null || list.size() == 0 || list.get(0) == null) {
                        handleFailed("9901", "");
                        return;  //数据返回空时，需要在callBack里处理回调
                    }
                    nativeAd = list.get(0);
                    // The price level string is set before success is reported.
                    setEcpmByStr(nativeAd.getECPMLevel());
                    handleSucceed();
                }  catch (Throwable throwable) {
                    throwable.printStackTrace();
                    handleFailed("9902", "");
                }
            }

            /** 广告请求成功后没有广告时的回调*/
            @Override
            public void onNoAd(int errorCode, String message) {
                // The SDK's integer code and message are passed straight through, as in
                // onNativeFail.
                handleFailed(errorCode, message);
            }
            @Override
            public void onLpClosed() {
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                handleFailed(errorCode, message);
            }
        });
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.BAIDU.getValue();
    }

    @Override
    public void bindData(BannerTemplateData templateData, ViewGroup bannerContainer, AdBannerViewHolder holder) {
        // This requires a successful load, because nativeAd is used without a null check. Video
        // material plays in the media frame. Anything else is shown as a static image.
        boolean autoPlay = nativeAd.getMaterialType() == NativeResponse.MaterialType.VIDEO;
        if (autoPlay) {
            holder.showStyleView(AdBaseViewHolder.Style.TYPE_VIDEO, false);

            // The video background is blurred from the ad's image URL. With no URL, a local
            // default background is used.
            if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
                ViewUtils.loadBlurImage(nativeAd.getImageUrl(), holder.imageBlur, 20);
            } else {
                //加载统一默认背景图片
                ViewUtils.loadImageByLocal(R.mipmap.ad_no_bg, holder.imageBlur);
            }

        } else {
            // For image material with no URL, neither the blur nor the main image is loaded, so
            // both views keep whatever they held.
            holder.showStyleView(AdBaseViewHolder.Style.TYPE_IMG, false);

            String imageUrl = nativeAd.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ViewUtils.loadBlurImage(nativeAd.getImageUrl(), holder.imageBlur, 20);
                ViewUtils.loadImage(nativeAd.getImageUrl(), holder.showImg);
            }
        }
        holder.updateShowView(getContext(), templateData);

        // The logo is loaded only when the SDK gives a logo URL.
        if (!TextUtils.isEmpty(nativeAd.getBaiduLogoUrl())) {
            ViewUtils.loadImage(nativeAd.getBaiduLogoUrl(), holder.adLogoIcon);
        }

        // In the title-and-description style, adDes receives the title (null becomes "") and
        // titleDes the description. Otherwise adDes shows only the description.
        if (templateData.isShowTitleAndDes()) {
            String title = TextUtils.isEmpty(nativeAd.getTitle()) ? "" : nativeAd.getTitle();
            holder.titleDes.setText(nativeAd.getDesc());
            holder.adDes.setText(title);
        } else {
            holder.adDes.setText(nativeAd.getDesc());
        }

        if (templateData.showDownloadBtn()) {
            holder.mDownload.setVisibility(View.VISIBLE);
            String actButtonString = nativeAd.getActButtonString();
            // An empty action text falls back to the default download string resource.
            holder.mDownload.setText(TextUtils.isEmpty(actButtonString) ?
                    getContext().getString(R.string.default_download_text) : actButtonString);
        } else {
            holder.mDownload.setVisibility(View.GONE);
        }

        // Registration runs after the texts and visibility are set, and it depends on which views
        // the template made clickable.
        registerViewForInteraction(holder, autoPlay, nativeAd, templateData);

        holder.dislikeBtn.setOnClickListener(v -> {
            showFeedBackDialog();
        });

        // Close removes the banner from its container, then reports a dislike to the setting when
        // one exists.
        holder.mClose.setOnClickListener(view -> {
            closeAds(bannerContainer);
            if (setting != null) setting.adapterDidDislike(sdkSupplier);
        });

        complianceContent(holder, templateData, nativeAd);
    }

    //是否为下载广告.
    private boolean isDownloadAd(NativeResponse nativeResponse) {
        // True only when the action type equals 2 and the version, publisher, privacy link and
        // permission link are all non-empty. The function link is not checked. Example: type 2
        // with an empty publisher returns false, and the compliance panel is hidden.
        return nativeResponse.getAdActionType() == 2
                && !TextUtils.isEmpty(nativeResponse.getAppVersion()) && !TextUtils.isEmpty(nativeResponse.getPublisher())
                && !TextUtils.isEmpty(nativeResponse.getAppPrivacyLink()) && !TextUtils.isEmpty(nativeResponse.getAppPermissionLink());
    }

    private void complianceContent(AdBannerViewHolder holder, BannerTemplateData templateData, NativeResponse nativeResponse) {
        if (isDownloadAd(nativeResponse)) {
            DownloadAppInfo downloadAppInfo = new DownloadAppInfo(nativeResponse.getTitle(), nativeResponse.getAppVersion(),
                    nativeResponse.getPublisher(), nativeResponse.getAppFunctionLink(), nativeResponse.getAppPermissionLink(),
                    nativeResponse.getAppPrivacyLink());
            complianceView(holder, templateData, downloadAppInfo);
        } else {
            holder.complianceContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdSwitch() {
        YFLog.high(tag + "onAdSwitch");
    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        YFLog.high(tag + "onAdShow " + jsonObject);
        // In this class only onAdShow calls handleExposure. The native interaction callbacks above
        // do not.
        handleExposure();
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
        YFLog.high(tag + "onAdClick " + jsonObject);
        handleClick();
    }

    @Override
    public void onAdFailed(String reason) {
        YFLog.error(tag + "onAdFailed " + reason);
        // Failures from this listener all use fixed code 9911 with the SDK's reason text.
        handleFailed("9911", reason);
    }

    @Override
    public void onAdReady(AdView adView) {
        YFLog.high(tag + "onAdReady" + adView);
        handleSucceed();
    }

    @Override
    public void onAdClose(JSONObject jsonObject) {
        YFLog.high(tag + "onAdClose " + jsonObject);
        // An SDK close is reported to the setting as a dislike, the same as the close button.
        if (setting != null) setting.adapterDidDislike(sdkSupplier);
    }

    @Override
    public void doDestroy() {

    }
}
