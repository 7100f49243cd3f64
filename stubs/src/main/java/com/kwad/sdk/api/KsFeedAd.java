// Stand-in for the Kuaishou (KS) ad SDK (ad service; not rebuilt).
// Its view is a plain box: shown once on screen, a tap is a click and a long press a dislike.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd {
    private final long posId;
    private AdInteractionListener listener;
    private int bidEcpm;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();
    }

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return bidEcpm;
    }

    public void setBidEcpm(int ecpm, int lossEcpm) {
        bidEcpm = ecpm;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = KsAdSDK.plainView(context, posId);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        view.setOnLongClickListener(v -> {
            if (listener == null) return false;
            listener.onDislikeClicked();
            return true;
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
