/*
 * Completes the ad request started in DramaListAdapter.requestAds. On success, the returned string
 * goes to loadAndShow on the same ads object. On failure, the adapter's adState goes back to IDLE
 * so a later bind can request again.
 */
package com.eltedor.video.ui.shortvideo;

import kotlin.jvm.internal.Intrinsics;
import com.pribefen.android.callback.OnResultListener;
import com.pribefen.android.core.nat.YFAdNativeExpressAds;

public final class AdLoadCallback implements OnResultListener {
    public final YFAdNativeExpressAds ads;
    public final DramaListAdapter adapter;

    public AdLoadCallback(YFAdNativeExpressAds ads, DramaListAdapter adapter) {
        this.ads = ads;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(String json) {
        Intrinsics.checkNotNullParameter(json,"jsonString");
        ads.loadAndShow(json);
    }

    @Override
    public void onFailed(int errorCode, String message) {
        Intrinsics.checkNotNullParameter(message,"message");
        DramaListAdapter.setAdState(adapter, DramaListAdapter.LoadState.IDLE);
    }
}
