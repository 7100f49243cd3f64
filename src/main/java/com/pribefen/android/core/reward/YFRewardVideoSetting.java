/*
 * Reward video adapters read the user id and app extra here, and report the reward, close, skip
 * and completion, each with their supplier.
 */
package com.pribefen.android.core.reward;

import com.pribefen.android.core.YFBaseSetting;
import com.pribefen.android.model.SdkSupplier;

public interface YFRewardVideoSetting extends YFBaseSetting {

    String getAppExtra();

    String getUserId();

    void postRewardServerInf(YFRewardServerCallBackInf inf, SdkSupplier supplier);

    void adapterDidClosed(SdkSupplier supplier);

    void adapterVideoSkipped(SdkSupplier supplier);

    void adapterVideoComplete(SdkSupplier supplier);
}
