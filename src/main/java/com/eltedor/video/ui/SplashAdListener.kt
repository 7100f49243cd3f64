/*
 * Turns the splash ad chain's shown and closed events into two overridable hooks, each called
 * after the chain's own handling, so subclasses override only what they need.
 */
package com.eltedor.video.ui

import com.we.modoo.adcallback.SplashAdWrapper
import com.we.modoo.adcallback.SplashListenerChain

/**
 * 开屏广告监听：展示与关闭各转成一个可覆写的回调。
 */
open class SplashAdListener : SplashListenerChain() {
    open fun onAdShown(ad: SplashAdWrapper?) {}

    open fun onAdClosed(ad: SplashAdWrapper?) {}

    override fun onShown(wrapper: SplashAdWrapper?) {
        super.onShown(wrapper)
        onAdShown(wrapper)
    }

    override fun onClosed(wrapper: SplashAdWrapper?) {
        super.onClosed(wrapper)
        onAdClosed(wrapper)
    }
}
