/*
 * Native express facade: adapters ask it how many ads to request and whether video plays muted,
 * and report rendered views or a render failure, which reach the app only from the current
 * supplier.
 */
package com.pribefen.android.core.nat;

import android.app.Activity;
import android.view.View;

import com.pribefen.android.core.YFBaseAds;
import com.pribefen.android.model.SdkSupplier;

import java.util.List;

/**
 * Native express (feed) ads: the network renders the views and the app places them.
 */
public class YFAdNativeExpressAds extends YFBaseAds implements YFNativeExpressSetting {
    /**
     * Kept as the typed listener for the render callbacks; the base holds it only as
     * YFAdBaseListener.
     */
    private final YFNativeExpressListener listener;
    /**
     * Ad count that adapters read through getAdsNumbers; 1 until setAdsNumbers is called.
     */
    private int adsNumbers = 1;

    public YFAdNativeExpressAds(Activity activity, YFNativeExpressListener listener) {
        super(activity, listener, "native", "NativeExpressAdapter", YFNativeExpressSetting.class);
        this.listener = listener;
    }

    public void setAdsNumbers(int adsNumbers) {
        this.adsNumbers = adsNumbers;
    }

    @Override
    public int getAdsNumbers() {
        return adsNumbers;
    }

    @Override
    public boolean isVideoMute() {
        // Video always plays with sound; no setter changes this.
        return false;
    }

    @Override
    public void adapterRenderSuccess(SdkSupplier supplier, List<View> views) {
        if (isCurrent(supplier)) {
            listener.onAdRenderSuccess(views);
        }
    }

    @Override
    public void adapterRenderFailed(SdkSupplier supplier) {
        if (isCurrent(supplier)) {
            listener.onAdRenderFailed();
        }
    }

    @Override
    public void adapterDidClosed(SdkSupplier supplier) {
        // A close reaches the app's onAdClosed through closed.
        closed(supplier);
    }
}
