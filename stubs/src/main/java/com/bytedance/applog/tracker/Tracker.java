// Stand-in for the click/page tracker of the ByteDance app-log SDK: the hooks record nothing,
// loadUrl loads the page.
package com.bytedance.applog.tracker;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CompoundButton;

public final class Tracker {
    private Tracker() {
    }

    public static void onClick(View view) {
    }

    public static void onCheckedChanged(CompoundButton button, boolean checked) {
    }

    public static void dispatchTouchEvent(MotionEvent event) {
    }

    public static void onProgressChanged(WebChromeClient client, WebView view, int progress) {
    }

    public static void loadUrl(WebView view, String url) {
        view.loadUrl(url);
    }
}
