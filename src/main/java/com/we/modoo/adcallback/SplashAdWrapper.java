/*
 * Pairs a splash ad with the head of a SplashListenerChain. showAds and destroyAds forward to the
 * ad, while setListener attaches a further listener after that head.
 */
package com.we.modoo.adcallback;

import kotlin.jvm.internal.Intrinsics;
import com.pribefen.android.core.splash.YFAdSplashAds;

public final class SplashAdWrapper {

    public final YFAdSplashAds ads;
    public final SplashListenerChain listener;

    public SplashAdWrapper(YFAdSplashAds yfAdSplashAds, SplashListenerChain appYFSplashListener) {
        Intrinsics.checkNotNullParameter(yfAdSplashAds, "");
        Intrinsics.checkNotNullParameter(appYFSplashListener, "appYFSplashListener");
        this.ads = yfAdSplashAds;
        this.listener = appYFSplashListener;
    }

    public void destroyAds() {
        this.ads.destroy();
    }

    public void showAds() {
        this.ads.showAds();
    }

    /**
     * Replaces the head's next link rather than the head itself, so a listener set earlier this
     * way is dropped.
     */
    public void setListener(SplashListenerChain next) {
        this.listener.setNext(next);
    }

}
