/*
 * Adapts InterstitialListener's callbacks to plain-named hooks. Each of onLoaded, onShown,
 * onClosed and onError passes its arguments unchanged to the matching onAd method, whose default
 * body is empty. A subclass overrides only the hooks it needs; overriding onLoaded and the others
 * directly bypasses those hooks.
 */
package com.we.modoo.ad;

import com.pribefen.android.core.inter.YFAdInterstitialAds;
import com.pribefen.android.model.YFAdError;
import com.we.modoo.adcallback.InterstitialListener;

/** Interstitial callback with plain names over AdManager's listener. */
public class InterstitialAdCallback extends InterstitialListener {

    public void onAdLoaded(YFAdInterstitialAds ad) {
    }

    public void onAdShow(YFAdInterstitialAds ad) {
    }

    public void onAdClosed(YFAdInterstitialAds ad) {
    }

    public void onAdFailed(YFAdError error, YFAdInterstitialAds ad) {
    }

    @Override
    public void onLoaded(YFAdInterstitialAds ad) {
        onAdLoaded(ad);
    }

    @Override
    public void onShown(YFAdInterstitialAds ad) {
        onAdShow(ad);
    }

    @Override
    public void onClosed(YFAdInterstitialAds ad) {
        onAdClosed(ad);
    }

    @Override
    public void onError(YFAdError error, YFAdInterstitialAds ad) {
        onAdFailed(error, ad);
    }
}
