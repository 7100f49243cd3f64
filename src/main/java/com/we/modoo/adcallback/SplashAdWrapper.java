package com.we.modoo.adcallback;

import com.we.modoo.collections.m;
import com.pribefen.android.core.splash.YFAdSplashAds;

public final class SplashAdWrapper {

    public final YFAdSplashAds ads;
    public final SplashListenerChain listener;

    public SplashAdWrapper(YFAdSplashAds yfAdSplashAds, SplashListenerChain appYFSplashListener) {
        m.e(yfAdSplashAds, "");
        m.e(appYFSplashListener, "appYFSplashListener");
        this.ads = yfAdSplashAds;
        this.listener = appYFSplashListener;
    }

    public void destroyAds() {
        this.ads.destroy();
    }

    public void showAds() {
        this.ads.showAds();
    }

    public void setListener(SplashListenerChain supAdCallback) {
        this.listener.setNext(supAdCallback);
    }

}
