package com.pribefen.android.model;

import android.content.Context;
import android.provider.Settings;

import com.pribefen.android.YFAdsManager;

/**
 * Device facts the SDK may pass to the networks, each only when the config allows it.
 */
public class YFAdsPhone {

    private static final YFAdsPhone INSTANCE = new YFAdsPhone();

    public static YFAdsPhone getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        Context context = YFAdsManager.getInstance().getContext();
        if (context == null || !YFAdsManager.getInstance().getYFAdsConfig().isCanUseAndroidId()) {
            return "";
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
