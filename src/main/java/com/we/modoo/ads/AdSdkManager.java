/*
 * Starts the ad SDK through AdManager with the application context. It returns early on a null
 * context, or when YFAdsManager already holds a context, which it takes as proof that init has
 * already run.
 */
package com.we.modoo.ads;

import android.app.Application;
import android.content.Context;

import com.pribefen.android.YFAdsManager;
import com.we.modoo.adcallback.AdManager;

/** 广告 SDK 启动入口：尚未初始化时才初始化，重复调用无副作用。 */
public final class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context == null || YFAdsManager.getInstance().getContext() != null) {
            return;
        }
        AdManager.Companion.init((Application) context.getApplicationContext());
    }
}
