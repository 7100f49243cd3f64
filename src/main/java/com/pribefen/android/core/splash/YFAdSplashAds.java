package com.pribefen.android.core.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.pribefen.android.core.YFBaseAds;
import com.pribefen.android.model.SdkSupplier;

/**
 * Splash ads, shown in the app's container; a skip or the end of the countdown closes them.
 */
public class YFAdSplashAds extends YFBaseAds implements YFSplashSetting {
    private final ViewGroup adContainer;
    private int height;

    public YFAdSplashAds(Activity activity, ViewGroup adContainer, YFSplashListener listener) {
        super(activity, listener, "splash", "SplashAdapter", YFSplashSetting.class);
        this.adContainer = adContainer;
    }

    /** The height (dp) the splash may take. */
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public void adapterDidSkip(SdkSupplier supplier) {
        closed(supplier);
    }

    @Override
    public void adapterDidTimeOver(SdkSupplier supplier) {
        closed(supplier);
    }
}
