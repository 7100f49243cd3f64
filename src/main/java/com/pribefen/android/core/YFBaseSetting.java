package com.pribefen.android.core;

import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.model.YFAdError;

/**
 * What every facade offers its adapters: the results of a load and the events of a shown ad, each
 * with the supplier the adapter serves.
 */
public interface YFBaseSetting {

    void adapterDidSucceed(SdkSupplier supplier);

    void adapterDidFailed(SdkSupplier supplier, YFAdError error);

    void adapterDidExposure(SdkSupplier supplier);

    void adapterDidClicked(SdkSupplier supplier);

    void adapterDidCached(SdkSupplier supplier);
}
