package com.pribefen.android;

import android.app.Application;
import android.content.Context;

import com.pribefen.android.lifecycle.LifecycleObserver;
import com.pribefen.android.utils.InitUtils;

/**
 * Entry of the ad layer. Until init it holds an empty config, so logging and lookups work at once.
 */
public class YFAdsManager {

    private static final YFAdsManager INSTANCE = new YFAdsManager();
    private YFAdsConfig config = new YFAdsConfig.YFAdsConfigBuilder("", "", "", "").builder();
    private Context context;

    public static YFAdsManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, YFAdsConfig config) {
        if (context == null) {
            application.registerActivityLifecycleCallbacks(LifecycleObserver.getInstance());
        }
        this.context = application;
        this.config = config;
        InitUtils.startInit();
    }

    public YFAdsConfig getYFAdsConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }
}
