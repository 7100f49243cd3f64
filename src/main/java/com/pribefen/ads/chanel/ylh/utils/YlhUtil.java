/*
 * Initializes the ad SDK once per app ID for a channel adapter, then pushes the shared ads
 * config's privacy and personalization flags into GlobalSetting. initAD reads the adapter's app
 * ID. If InitUtils already records that ID, it only refreshes settings; otherwise it calls
 * GDTAdSdk.init and then records the ID.
 */
package com.pribefen.ads.chanel.ylh.utils;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.pribefen.android.YFAdsConfig;
import com.pribefen.android.YFAdsManager;
import com.pribefen.android.core.BaseChanelAdapter;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFLog;

import java.util.HashMap;
import java.util.Map;

public class YlhUtil extends InitUtils {
  public static String tag = "[YlhUtil] ";

  /**
   * 优量汇设置出价
   */
  public static Map<String, Object> getBiddingMap(int expectCostPrice) {
    // Holds only the "expectCostPrice" key; for example, 500 gives {expectCostPrice=500}.
    Map<String, Object> map = new HashMap<>();
    map.put("expectCostPrice", expectCostPrice);
    return map;
  }

  /**
   * 初始化. Returns false once it has reported a missing app ID to the adapter, which then builds
   * no ad; otherwise true.
   */
  public static boolean initAD(final BaseChanelAdapter adapter) {
    try {
      if (adapter == null) {
        YFLog.error(tag + " initAD failed BaseSupplierAdapter null");
        // A null adapter is only logged, and returns true like a success.
        return true;
      }
      String appId = adapter.getAppID();
      if (TextUtils.isEmpty(appId)) {
        adapter.handleFailed("9901", "[initCsj] initAD failed AppID null");
        YFLog.error("[initCsj] initAD failed AppID null");
        return false;
      }

      YFAdsConfig yfAdsConfig = YFAdsManager.getInstance().getYFAdsConfig();
      // Limited personalization maps to 1, otherwise 0.
      GlobalSetting.setPersonalizedState(yfAdsConfig.isLimitPersonal() ? 1 : 0);

      // The ID is already recorded, so init is skipped and only the privacy settings are
      // refreshed.
      if (InitUtils.isSameByAppId(appId)) {
        updateConfig(yfAdsConfig);
        return true;
      }
      YFLog.simple(tag + " 开始初始化SDK " + appId);
      GDTAdSdk.init(adapter.getContext(), appId);
      updateConfig(yfAdsConfig);
      // Recorded only after init returns; if init throws, the ID stays unrecorded and the catch
      // still leads to true.
      InitUtils.addSameList(appId);
      YFLog.simple(tag + " 开始初始化SDK end ");

    } catch (Exception e) {
      YFLog.error("YlhUtil " + e.getMessage());
    }
    return true;
  }

  private static void updateConfig(YFAdsConfig adsConfig) {
    Map<String, Boolean> config = new HashMap<>();
    // Each config permission flag decides whether the SDK may read that device identifier.
    config.put("mac_address", adsConfig.isCanUseWifiState());
    config.put("android_id", adsConfig.isCanUseAndroidId());
    config.put("device_id", adsConfig.isCanUsePhoneState());
    GlobalSetting.setAgreeReadPrivacyInfo(config);
    GlobalSetting.setPersonalizedState(adsConfig.isLimitPersonal() ? 1 : 0);
  }
}
