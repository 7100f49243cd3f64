package com.pribefen.android.custom;

import android.app.Activity;

import com.pribefen.android.core.BaseChanelAdapter;
import com.pribefen.android.core.nat.YFNativeExpressSetting;

import java.lang.ref.SoftReference;

public abstract class NativeExpressCustomAdapter extends BaseChanelAdapter {

    public NativeExpressCustomAdapter(SoftReference<Activity> activityRef, YFNativeExpressSetting setting) {
        super(activityRef, setting);
    }
}
