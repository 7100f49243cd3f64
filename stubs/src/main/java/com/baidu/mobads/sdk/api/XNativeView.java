// Stand-in for the Baidu Mobads ad SDK (ad service; not rebuilt).
// Plays no video: render() reports that rendering started.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private INativeVideoListener listener;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse response) {
    }

    public void setUseDownloadFrame(boolean use) {
    }

    public void setVideoMute(boolean mute) {
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        this.listener = listener;
    }

    public void render() {
        if (listener != null) {
            BDAdConfig.MAIN.post(listener::onRenderingStart);
        }
    }
}
