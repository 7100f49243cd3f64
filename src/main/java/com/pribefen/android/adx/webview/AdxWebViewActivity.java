/*
 * Opens a URL in a full-screen WebView and runs the opener's callback once, when the page is
 * destroyed. The callback sits in a static field, so a second start before the first page closes
 * replaces it.
 */
package com.pribefen.android.adx.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pribefen.android.adx.webview.client.ProgressWebChromeClient;

/**
 * The in-app page an ADX ad opens; whoever opened it hears when it closes.
 */
public class AdxWebViewActivity extends Activity {
    private static final String EXTRA_URL = "url";
    private static Runnable onDismiss;

    public static void start(Activity activity, String url, Runnable dismissListener) {
        onDismiss = dismissListener;
        activity.startActivity(new Intent(activity, AdxWebViewActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runnable listener = onDismiss;
        // Cleared before it runs, so it fires only once and no later page calls it again.
        onDismiss = null;
        if (listener != null) {
            listener.run();
        }
    }
}
