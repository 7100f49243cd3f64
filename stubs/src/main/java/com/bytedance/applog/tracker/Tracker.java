// Stand-in for the ByteDance AppLog tracker (analytics service; not rebuilt): it records nothing.
package com.bytedance.applog.tracker;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class Tracker {

    public static void onProgressChanged(WebChromeClient client, WebView view, int progress) {
    }
}
