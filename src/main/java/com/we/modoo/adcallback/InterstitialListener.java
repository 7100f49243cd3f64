/*
 * Receives interstitial ad callbacks for loading, showing, clicks, errors and closing, each with
 * the ad that raised it. All the bodies are empty, so subclasses override only the events they
 * handle.
 */
package com.we.modoo.adcallback;

import com.pribefen.android.core.inter.YFAdInterstitialAds;
import com.pribefen.android.model.YFAdError;

public class InterstitialListener {

    public InterstitialListener() {
    }

    public void onLoaded(YFAdInterstitialAds yfAdInterstitialAds) {

    }

    public void onShown(YFAdInterstitialAds yfAdInterstitialAds) {

    }

    public void onClicked(YFAdInterstitialAds yfAdInterstitialAds) {

    }

    public void onError(YFAdError yfAdError, YFAdInterstitialAds yfAdInterstitialAds) {

    }

    public void onClosed(YFAdInterstitialAds yfAdInterstitialAds) {

    }

}
