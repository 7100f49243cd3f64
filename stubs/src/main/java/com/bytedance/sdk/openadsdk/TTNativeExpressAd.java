// Stand-in for the CSJ (Pangle) ad SDK (ad service; not rebuilt).
// Its view is a plain box: render() reports it rendered and shown, a tap is a click and a long
// press a dislike.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, String codeId) {
        view = TTAdSdk.plainView(context, codeId);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 1);
        });
        view.setOnLongClickListener(v -> {
            // A long press selects at once, with no onShow and no dialog, while the real SDK shows
            // its dislike dialog first.
            if (dislikeCallback == null) return false;
            dislikeCallback.onSelected(0, "dislike", false);
            return true;
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        TTAdSdk.MAIN.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
                listener.onAdShow(view, 1);
            }
        });
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }
}
