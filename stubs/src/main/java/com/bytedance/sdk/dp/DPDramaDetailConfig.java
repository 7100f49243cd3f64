// Small working replacement for ByteDance's drama SDK (not to be had here).
package com.bytedance.sdk.dp;

import android.content.Context;
import android.view.View;

/** How a drama is played: its listeners and play options. */
public final class DPDramaDetailConfig {

    /** Opens a drama from the recommend feed instead of the SDK's own player. */
    public interface EnterDelegate {
        void onEnter(Context context, DPDrama drama, int index);
    }

    boolean infiniteScroll;
    IDPDramaListener listener;
    EnterDelegate enterDelegate;

    private DPDramaDetailConfig() {
    }

    /**
     * The stand-in knows one mode only, the one where the listener's isNeedBlock decides which
     * episodes wait for a reward.
     */
    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig();
    }

    /** After the last episode, go on with the first. */
    public DPDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        infiniteScroll = enabled;
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }

    public DPDramaDetailConfig setEnterDelegate(EnterDelegate delegate) {
        enterDelegate = delegate;
        return this;
    }

    // Ads and layout options of the real player's own controls, which the stand-in has not.

    public DPDramaDetailConfig adListener(IDPAdListener adListener) {
        return this;
    }

    public DPDramaDetailConfig bottomOffset(int offset) {
        return this;
    }

    public DPDramaDetailConfig scriptTipsTopMargin(int margin) {
        return this;
    }

    public DPDramaDetailConfig hideLeftTopTips(boolean hide, View view) {
        return this;
    }

    public DPDramaDetailConfig showCellularToast(boolean show) {
        return this;
    }

    public DPDramaDetailConfig hideMore(boolean hide) {
        return this;
    }
}
