// Stand-in for the Baidu Mobads ad SDK (ad service; not rebuilt).
package com.baidu.mobads.sdk.api;

public interface INativeVideoListener {
    void onRenderingStart();

    void onResume();

    void onPause();

    void onError();

    void onCompletion();
}
