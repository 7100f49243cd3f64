/*
 * Relays splash ad events along a singly linked list of listeners joined by next; each event
 * carries the SplashAdWrapper, and errors also carry the YFAdError. A subclass overrides a handler
 * to act on an event and calls super to keep relaying it; without super, the event stops at that
 * node.
 */
package com.we.modoo.adcallback;

import com.pribefen.android.model.YFAdError;

// Forwards every callback to the next listener in the chain, if one is set.
public class SplashListenerChain {
	
    public SplashListenerChain next;

    public  SplashListenerChain() {
    }

    /**
     * Holds a single link, so a second call replaces the first. A chain that loops back to an
     * earlier node recurses until the stack overflows.
     */
    public final void setNext(SplashListenerChain next) {
        this.next = next;
    }

    public void onLoaded(SplashAdWrapper wrapper) {

        if (next != null) {
            next.onLoaded(wrapper);
        }

    }

    public void onShown(SplashAdWrapper wrapper) {

        if (next != null) {
            next.onShown(wrapper);
        }
    }

    public void onClicked(SplashAdWrapper wrapper) {

        if (next != null) {
            next.onClicked(wrapper);
        }

    }

    public void onError(YFAdError adError, SplashAdWrapper wrapper) {


        if (next != null) {
            next.onError(adError, wrapper);
        }
    }

    public void onClosed(SplashAdWrapper wrapper) {

        if (next != null) {
            next.onClosed(wrapper);
        }
    }

}
