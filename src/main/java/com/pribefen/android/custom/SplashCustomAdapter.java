package com.pribefen.android.custom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pribefen.android.core.BaseChanelAdapter;
import com.pribefen.android.core.splash.YFSplashSetting;

import java.lang.ref.SoftReference;

public abstract class SplashCustomAdapter extends BaseChanelAdapter {
    protected YFSplashSetting mSplashSetting;

    public SplashCustomAdapter(SoftReference<Activity> activityRef, YFSplashSetting setting) {
        super(activityRef, setting);
        this.mSplashSetting = setting;
    }

    @Override
    public void doDestroy() {
    }

    /** Puts the network's splash view into the app's container. */
    public void doShowAD(View splashView) {
        ViewGroup container = mSplashSetting == null ? null : mSplashSetting.getAdContainer();
        if (container == null || splashView == null) {
            return;
        }
        container.removeAllViews();
        container.addView(splashView);
    }
}
