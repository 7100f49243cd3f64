package com.pribefen.android.core.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.pribefen.android.core.YFBaseAds;
import com.pribefen.android.model.SdkSupplier;

/**
 * Banner ads, drawn into the app's container.
 */
public class YFAdBanner extends YFBaseAds implements YFBannerSetting {
    private final ViewGroup adContainer;
    private int acceptedWidth;
    private int acceptedHeight;

    public YFAdBanner(Activity activity, ViewGroup adContainer, YFBannerListener listener) {
        super(activity, listener, "banner", "BannerAdapter", YFBannerSetting.class);
        this.adContainer = adContainer;
    }

    /** The size (dp) the banner may take; 0 leaves a side to the content. */
    public void setViewAcceptedSize(int width, int height) {
        this.acceptedWidth = width;
        this.acceptedHeight = height;
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public void adapterDidDislike(SdkSupplier supplier) {
        closed(supplier);
    }
}
