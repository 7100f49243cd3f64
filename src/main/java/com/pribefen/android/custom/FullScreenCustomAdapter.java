package com.pribefen.android.custom;

import android.app.Activity;

import com.pribefen.android.core.BaseChanelAdapter;
import com.pribefen.android.core.full.YFFullScreenVideoSetting;

import java.lang.ref.SoftReference;

public abstract class FullScreenCustomAdapter extends BaseChanelAdapter {

    public FullScreenCustomAdapter(SoftReference<Activity> activityRef, YFFullScreenVideoSetting setting) {
        super(activityRef, setting);
    }
}
