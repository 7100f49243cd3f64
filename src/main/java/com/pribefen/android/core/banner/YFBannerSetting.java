/*
 * Gives banner adapters their container; a reported dislike closes the ad in YFAdBanner.
 */
package com.pribefen.android.core.banner;

import android.view.ViewGroup;

import com.pribefen.android.core.YFBaseSetting;
import com.pribefen.android.model.SdkSupplier;

public interface YFBannerSetting extends YFBaseSetting {

    ViewGroup getAdContainer();

    void adapterDidDislike(SdkSupplier supplier);
}
