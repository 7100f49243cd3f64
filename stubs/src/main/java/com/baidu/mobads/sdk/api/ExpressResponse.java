// Stand-in for the Baidu Mobads ad SDK (ad service; not rebuilt).
// Its view is a plain box: render() reports it rendered and exposed, a tap is a click and a long
// press a dislike.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ExpressResponse {
    private final View view;
    private ExpressInteractionListener interactionListener;
    private ExpressDislikeListener dislikeListener;

    public interface ExpressInteractionListener {
        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdClick();

        void onAdUnionClick();
    }

    public interface ExpressAdDownloadWindowListener {
        void onADPrivacyClick();

        void onADPermissionShow();

        void onADPermissionClose();

        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADFunctionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();

        void onDislikeWindowShow();
    }

    ExpressResponse(Context context, String adPlaceId) {
        view = BDAdConfig.plainView(context, adPlaceId);
        view.setOnClickListener(v -> {
            if (interactionListener != null) interactionListener.onAdClick();
        });
        view.setOnLongClickListener(v -> {
            if (dislikeListener == null) return false;
            dislikeListener.onDislikeWindowShow();
            dislikeListener.onDislikeItemClick("dislike");
            dislikeListener.onDislikeWindowClose();
            return true;
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setAdPrivacyListener(ExpressAdDownloadWindowListener listener) {
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void render() {
        BDAdConfig.MAIN.post(() -> {
            if (interactionListener != null) {
                // The size reported is the view's current size, which is 0 before layout, whereas
                // the SDK reports the rendered ad's size.
                interactionListener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
                interactionListener.onAdExposed();
            }
        });
    }

    /**
     * Always an empty string, where the SDK gives the ad's eCPM level.
     */
    public String getECPMLevel() {
        return "";
    }
}
