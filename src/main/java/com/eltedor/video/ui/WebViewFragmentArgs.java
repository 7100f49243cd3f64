/*
 * Carries the web page fragment's arguments through a Bundle: fromBundle reads and checks them,
 * toBundle writes them back under the same keys, and Builder makes them in code. url must be
 * present, and type falls back to an empty string, so both getters hold their non-null promise.
 */
package com.eltedor.video.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Arguments of webViewFragment: url (required) and type (default "").
 */
public final class WebViewFragmentArgs {
    private final String url;
    private final String type;

    private WebViewFragmentArgs(String url, String type) {
        this.url = url;
        this.type = type;
    }

    @NonNull
    public static WebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
        String url = bundle.getString("url");
        // A missing url fails at once here instead of later inside the page.
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is missing or null");
        }
        String type = bundle.getString("type", "");
        // Either way type ends up non-null, which getType relies on.
        return new WebViewFragmentArgs(url, type == null ? "" : type);
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("type", type);
        return bundle;
    }

    public static final class Builder {
        private final String url;
        private String type = "";

        public Builder(@NonNull String url) {
            this.url = url;
        }

        @NonNull
        public Builder setType(@NonNull String type) {
            this.type = type;
            return this;
        }

        @NonNull
        public WebViewFragmentArgs build() {
            return new WebViewFragmentArgs(url, type);
        }
    }
}
