/*
 * Native express adapters read the ad count and the mute choice here, and report rendered views, a
 * render failure and a close, each with their supplier.
 */
package com.pribefen.android.core.nat;

import android.view.View;

import com.pribefen.android.core.YFBaseSetting;
import com.pribefen.android.model.SdkSupplier;

import java.util.List;

public interface YFNativeExpressSetting extends YFBaseSetting {

    int getAdsNumbers();

    boolean isVideoMute();

    void adapterRenderSuccess(SdkSupplier supplier, List<View> views);

    void adapterRenderFailed(SdkSupplier supplier);

    void adapterDidClosed(SdkSupplier supplier);
}
