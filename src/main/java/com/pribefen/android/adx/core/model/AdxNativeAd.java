package com.pribefen.android.adx.core.model;

import android.view.View;

/**
 * An ADX native ad, and the callbacks of its interaction and of its video.
 */
public interface AdxNativeAd {

    interface AdInteractionListener {
        void onAdShow(AdxNativeAd ad);

        void onAdClicked(View view, AdxNativeAd ad);
    }

    interface VideoPlayWholeListener {
        void onVideoPlayComplete();

        void onVideoPlayError(int code, int line);

        void onVideoPlayPause();

        void onVideoPlayReady();

        void onVideoPlayResume();

        void onVideoPlayStart();

        void onVideoProgress(int progress);
    }
}
