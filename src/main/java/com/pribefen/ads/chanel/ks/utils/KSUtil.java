/*
 * Helpers for the KS adapters: one reads a supplier's placement id as a number, the other starts
 * the SDK. initAD uses InitUtils' record of app ids that are already set up, so a second adapter
 * with the same id skips the init.
 */
package com.pribefen.ads.chanel.ks.utils;

import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.pribefen.android.YFAdsConfig;
import com.pribefen.android.YFAdsManager;
import com.pribefen.android.core.BaseChanelAdapter;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFLog;

public class KSUtil extends InitUtils {

    /** The supplier's placement id as the number the SDK takes; 0 when it is not one. */
    public static long getAdId(SdkSupplier supplier) {
        try {
            // A null, empty or non-numeric id throws here, is logged and comes back as 0.
            return Long.parseLong(supplier.getAdId());
        } catch (RuntimeException e) {
            YFLog.error("[KSUtil] bad ad id " + supplier);
            return 0;
        }
    }

    /** Inits the SDK once per app id; an empty app id fails the adapter with 9901. */
    public static void initAD(BaseChanelAdapter adapter) {
        try {
            String appId = adapter.getAppID();
            if (TextUtils.isEmpty(appId)) {
                adapter.handleFailed("9901", "[KSUtil] initAD failed AppID null");
                return;
            }
            // An app id already set up returns here without calling KsAdSDK.init a second time.
            if (isSameByAppId(appId)) {
                return;
            }
            YFAdsConfig config = YFAdsManager.getInstance().getYFAdsConfig();
            KsAdSDK.init(adapter.getContext(), new SdkConfig.Builder()
                    .appId(appId)
                    .appName(config.getAppName())
                    .debug(config.isDebug())
                    .build());
            // Recorded only after init returns without throwing, so a failed init is tried again
            // by the next adapter.
            addSameList(appId);
        } catch (Exception e) {
            YFLog.error("KSUtil " + e.getMessage());
        }
    }
}
