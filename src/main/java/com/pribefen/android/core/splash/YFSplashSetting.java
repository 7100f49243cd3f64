/*
 * Gives splash adapters their container; a skip or countdown end reported here closes the ad in
 * YFAdSplashAds.
 */
package com.pribefen.android.core.splash;

import android.view.ViewGroup;

import com.pribefen.android.core.YFBaseSetting;
import com.pribefen.android.model.SdkSupplier;

public interface YFSplashSetting extends YFBaseSetting {

    ViewGroup getAdContainer();

    void adapterDidSkip(SdkSupplier supplier);

    void adapterDidTimeOver(SdkSupplier supplier);
}
