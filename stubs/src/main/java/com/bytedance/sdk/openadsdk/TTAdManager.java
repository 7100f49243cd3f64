// Stand-in for the CSJ (Pangle) ad SDK (ad service; not rebuilt).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdManager {
    static final int NO_FILL = 20001;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                TTAdSdk.MAIN.post(() -> {
                    if (TTAdSdk.noFill()) {
                        listener.onError(NO_FILL, "no fill");
                        return;
                    }
                    List<TTNativeExpressAd> ads = new ArrayList<>();
                    for (int i = 0; i < adSlot.adCount; i++) {
                        ads.add(new TTNativeExpressAd(context, adSlot.codeId));
                    }
                    listener.onNativeExpressAdLoad(ads);
                });
            }

            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                TTAdSdk.MAIN.post(() -> {
                    if (TTAdSdk.noFill()) {
                        listener.onError(NO_FILL, "no fill");
                        return;
                    }
                    TTRewardVideoAd ad = new TTRewardVideoAd();
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad);
                });
            }

            // The timeout is ignored here and render never fails, unlike the real SDK, which
            // reports a load failure when the timeout runs out.
            @Override
            public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
                TTAdSdk.MAIN.post(() -> {
                    if (TTAdSdk.noFill()) {
                        listener.onSplashLoadFail(new CSJAdError(NO_FILL, "no fill"));
                        return;
                    }
                    listener.onSplashLoadSuccess();
                    listener.onSplashRenderSuccess(new CSJSplashAd(context, adSlot.codeId));
                });
            }
        };
    }
}
