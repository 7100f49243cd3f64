package com.pribefen.android.core;

import com.pribefen.android.model.YFAdError;

/**
 * The app's callbacks every ad kind has.
 */
public interface YFAdBaseListener {

    void onAdClicked();

    void onAdClosed();

    void onAdExposure();

    void onAdFailed(YFAdError error);

    void onAdSuccess();
}
