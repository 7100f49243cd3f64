/*
 * Reports each page-load progress change to the Tracker class before the default WebChromeClient
 * handling.
 */
package com.pribefen.android.adx.webview.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bytedance.applog.tracker.Tracker;

public class ProgressWebChromeClient extends WebChromeClient {

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    Tracker.onProgressChanged(this, view, newProgress);
    super.onProgressChanged(view, newProgress);
  }
}
