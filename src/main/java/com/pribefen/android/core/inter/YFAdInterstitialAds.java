/*
 * Interstitial facade: it loads the networks' full-screen video adapters under the type
 * "interstitial", and of their video events only a close reaches the app's listener.
 */
package com.pribefen.android.core.inter;

import android.app.Activity;

import com.pribefen.android.core.YFBaseAds;
import com.pribefen.android.core.full.YFFullScreenVideoSetting;
import com.pribefen.android.model.SdkSupplier;

/**
 * Interstitial ads, served by the networks' full-screen video adapters.
 */
public class YFAdInterstitialAds extends YFBaseAds implements YFFullScreenVideoSetting {

    public YFAdInterstitialAds(Activity activity, YFInterstitialListener listener) {
        super(activity, listener, "interstitial", "FullScreenVideoAdapter", YFFullScreenVideoSetting.class);
    }

    @Override
    public void adapterClose(SdkSupplier supplier) {
        // closed forwards only for the current supplier, so a close from a replaced adapter is
        // dropped.
        closed(supplier);
    }

    /**
     * Skip and completion are not passed on; the app learns only of the close.
     */
    @Override
    public void adapterVideoSkipped(SdkSupplier supplier) {
    }

    @Override
    public void adapterVideoComplete(SdkSupplier supplier) {
    }
}
