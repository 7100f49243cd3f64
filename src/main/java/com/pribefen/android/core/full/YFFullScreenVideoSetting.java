/*
 * Full-screen video adapters report close, skip and completion here; YFAdInterstitialAds passes on
 * only the close.
 */
package com.pribefen.android.core.full;

import com.pribefen.android.core.YFBaseSetting;
import com.pribefen.android.model.SdkSupplier;

public interface YFFullScreenVideoSetting extends YFBaseSetting {

    void adapterClose(SdkSupplier supplier);

    void adapterVideoSkipped(SdkSupplier supplier);

    void adapterVideoComplete(SdkSupplier supplier);
}
