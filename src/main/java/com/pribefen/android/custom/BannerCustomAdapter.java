package com.pribefen.android.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribefen.ads.build.R;
import com.pribefen.android.core.BaseChanelAdapter;
import com.pribefen.android.core.banner.YFBannerSetting;
import com.pribefen.android.custom.view.AdBannerViewHolder;
import com.pribefen.android.model.DownloadAppInfo;
import com.pribefen.android.model.template.BannerTemplateData;

import java.lang.ref.SoftReference;

/**
 * Base of banner adapters that draw a native ad into the shared banner template.
 */
public abstract class BannerCustomAdapter extends BaseChanelAdapter {
    protected YFBannerSetting setting;
    protected BannerTemplateData templateData = new BannerTemplateData();

    public BannerCustomAdapter(SoftReference<Activity> activityRef, YFBannerSetting setting) {
        super(activityRef, setting);
        this.setting = setting;
    }

    /** Banners are drawn from native ads into the template. */
    public boolean isNative() {
        return true;
    }

    public abstract void bindData(BannerTemplateData templateData, ViewGroup bannerContainer, AdBannerViewHolder holder);

    /** Puts a fresh template into the app's container and lets the adapter fill it. */
    protected void addView() {
        ViewGroup container = setting.getAdContainer();
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ad_banner_template, container, false);
        container.removeAllViews();
        container.addView(root);
        bindData(templateData, container, new AdBannerViewHolder(root));
    }

    protected void closeAds(ViewGroup bannerContainer) {
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
    }

    /** Asks why the user dislikes the ad; an answer closes it. */
    protected void showFeedBackDialog() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{activity.getString(R.string.ad_dislike_reason)}, (dialog, which) -> {
                    closeAds(setting.getAdContainer());
                    setting.adapterDidDislike(sdkSupplier);
                })
                .show();
    }

    /** Shows a download ad's app facts, as the rules for download ads ask. */
    protected void complianceView(AdBannerViewHolder holder, BannerTemplateData templateData, DownloadAppInfo info) {
        holder.complianceContent.setVisibility(View.VISIBLE);
        holder.complianceContent.setText(getContext().getString(R.string.ad_compliance_format, info.appName, info.version, info.publisher));
    }
}
