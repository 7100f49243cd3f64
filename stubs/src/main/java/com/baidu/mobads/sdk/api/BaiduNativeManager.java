// Stand-in for the Baidu Mobads ad SDK (ad service; not rebuilt).
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNoAd(int code, String message);

        void onNativeFail(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNoAd(int code, String message);

        void onNativeFail(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * The parameters are ignored and onNativeFail is never called; the listener gets either onNoAd
     * or one response, where the SDK fetches its ads over the network.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        BDAdConfig.MAIN.post(() -> {
            if (BDAdConfig.noFill()) {
                listener.onNoAd(BDAdConfig.NO_FILL, "no fill");
            } else {
                listener.onNativeLoad(Collections.singletonList(new NativeResponse(adPlaceId)));
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        BDAdConfig.MAIN.post(() -> {
            if (BDAdConfig.noFill()) {
                listener.onNoAd(BDAdConfig.NO_FILL, "no fill");
            } else {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId)));
            }
        });
    }
}
