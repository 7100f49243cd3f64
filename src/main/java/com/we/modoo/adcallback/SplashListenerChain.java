package com.we.modoo.adcallback;

import com.pribefen.android.model.YFAdError;

// Forwards every callback to the next listener in the chain, if one is set.
public class SplashListenerChain {
	
    public SplashListenerChain next;

    public  SplashListenerChain() {
    }

    public final void setNext(SplashListenerChain next) {
        this.next = next;
    }

    public void onLoaded(SplashAdWrapper appYFSplashListener) {

        if (next != null) {
            next.onLoaded(appYFSplashListener);
        }

    }

    public void onShown(SplashAdWrapper appYFSplashListener) {

        if (next != null) {
            next.onShown(appYFSplashListener);
        }
    }

    public void onClicked(SplashAdWrapper appYFSplashListener) {

        if (next != null) {
            next.onClicked(appYFSplashListener);
        }

    }

    public void onError(YFAdError adError, SplashAdWrapper appYFSplashListener) {


        if (next != null) {
            next.onError(adError, appYFSplashListener);
        }
    }

    public void onClosed(SplashAdWrapper appYFSplashListener) {

        if (next != null) {
            next.onClosed(appYFSplashListener);
        }
    }

}
