/*
 * Opens an ad's landing target from an Activity. navigate tries the deep link first and, only if
 * that did not launch, falls back by type either to an in-app web page or to a callback
 * availability check. Each open attempt reports START and then SUCCESS or FAIL to the optional
 * NavigationCallback. Closing the web page is forwarded to onDismiss. NavigationBuilder collects
 * the same five values and passes them unchanged to the constructor.
 */
package com.pribefen.android.adx.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pribefen.android.adx.utils.AdxLog;
import com.pribefen.android.adx.webview.AdxWebViewActivity;

public class Navigation {
    public String deepLink;
    public String openUrl;
    /**
     * 0 selects the in-app web page and 1 selects the callback check. Any other value makes
     * navigate return false once the deep link has failed.
     */
    public int type;
    @Nullable
    public String className;
    @Nullable
    public NavigationCallback callback;

    public Navigation(@Nullable String deepLink, @Nullable String openUrl, int type, @Nullable String className, @Nullable NavigationCallback callback) {
        this.deepLink = deepLink;
        this.openUrl = openUrl;
        this.type = type;
        this.className = className;
        this.callback = callback;
    }

    /**
     * Returns whether something handled the target. For example, with an empty deepLink, a
     * non-empty openUrl and type 1, the result is simply callback.isAvailable() and no activity is
     * started.
     */
    public boolean navigate(Activity context) {
        if (context == null) {
            AdxLog.logError("navigation is null, return.");
            return false;
        }

        boolean consumed = false;
        if (openDeepLink(context)) {
            consumed = true;
        } else if (!TextUtils.isEmpty(openUrl)) {
            if (type == 0) {
                consumed = openWebPage(context);
            } else if (type == 1) {
                consumed = handleCallbackNavigation();
            }
        }
        return consumed;
    }

    /**
     * Only asks the callback whether it is available; it opens nothing itself.
     */
    public final boolean handleCallbackNavigation() {
        if (!TextUtils.isEmpty(openUrl) && callback != null) {
            return callback.isAvailable();
        }
        return false;
    }

    public boolean launchIntent(Activity context, Intent intent) {
        if (context == null) {
            AdxLog.logError("navigation intent is null, return.");
            return false;
        }
        // Overwrites any component already in the intent with className inside the context's own
        // package.
        intent.setClassName(context, className);
        context.startActivity(intent);
        return true;
    }


    /**
     * 通过内置网页打开 openUrl，并回调 OPENURL 的 start、success 或 fail
     */
    public final boolean openWebPage(Activity context) {
        if (!TextUtils.isEmpty(openUrl)) {
            if (callback != null) {
                // START is reported before the launch attempt, so every attempt reports either
                // SUCCESS or FAIL afterwards.
                callback.onReport(OpenType.OPENURL, Stage.START);
            }
            try {
                // notifyCallback is handed to the web activity as its dismiss hook, which routes
                // page closing to onDismiss.
                AdxWebViewActivity.start(context, openUrl, this::notifyCallback);
                if (callback != null) {
                    callback.onReport(OpenType.OPENURL, Stage.SUCCESS);
                }
                return true;
            } catch (Exception exp) {
                exp.printStackTrace();
                if (callback != null) {
                    callback.onReport(OpenType.OPENURL, Stage.FAIL);
                }
            }
        }
        return false;
    }

    /**
     * Returns true only if startActivity did not throw; a failure such as no app handling the URI
     * is caught and reported as FAIL.
     */
    public final boolean openDeepLink(Context context) {
        boolean ret = false;

        if (!TextUtils.isEmpty(deepLink)) {
            if (callback != null) {
                callback.onReport(OpenType.DEEPLINK, Stage.START);
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
                // NEW_TASK allows launching from a plain Context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ret = true;
                if (callback != null) {
                    callback.onReport(OpenType.DEEPLINK, Stage.SUCCESS);
                }
            } catch (Exception exp) {
                exp.printStackTrace();
                if (callback != null) {
                    callback.onReport(OpenType.DEEPLINK, Stage.FAIL);
                }
            }
        }

        return ret;
    }

    private void notifyCallback() {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    public interface NavigationCallback {

        void onReport(OpenType openType, Stage stage);

        void onDismiss();

        boolean isAvailable();
    }

    public enum OpenType {
        DEEPLINK, OPENURL
    }

    public enum Stage {
        START, SUCCESS, FAIL
    }

    /**
     * Unset fields keep their defaults, type 0 and null strings and callback, so build() without
     * setType gives web page mode.
     */
    public static class NavigationBuilder {
        public int type;

        @Nullable
        public String openUrl;

        @Nullable
        public String deepLink;
        @Nullable
        public String className;

        @Nullable
        public NavigationCallback callback;

        public NavigationBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public NavigationBuilder setOpenUrl(@Nullable String openUrl) {
            this.openUrl = openUrl;
            return this;
        }

        public NavigationBuilder setDeepLink(@Nullable String deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public NavigationBuilder setCallback(@Nullable NavigationCallback callback) {
            this.callback = callback;
            return this;
        }

        public NavigationBuilder setClassName(@Nullable String className) {
            this.className = className;
            return this;
        }

        public Navigation build() {
            return new Navigation(deepLink, openUrl, type, className, callback);
        }

    }
}
