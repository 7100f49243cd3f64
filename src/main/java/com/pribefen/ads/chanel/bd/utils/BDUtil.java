/*
 * Initializes the Baidu ad SDK once per app ID and pushes the host config's privacy choices into
 * the SDK's permission settings. initBDAccount checks the adapter's app ID first. For an ID
 * already recorded, it only refreshes permissions. Otherwise it builds and inits a BDAdConfig when
 * the current process name starts with the package name, then applies permissions and records the
 * ID. getProcessName finds the current process by matching its pid among the running processes.
 */
package com.pribefen.ads.chanel.bd.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.pribefen.android.YFAdsConfig;
import com.pribefen.android.YFAdsManager;
import com.pribefen.android.core.BaseChanelAdapter;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFLog;

/**
 * 百度广告合规信息设置
 */

public class BDUtil extends InitUtils {
    private static final String OPEN = "1";
    private static final String CLOSE = "0";

    /**
     * 默认允许
     */
    public static  String personalTypeValue=OPEN;
    /**
     * Returns null in three cases: the context is null, no running process has this pid, or the
     * lookup throws.
     */
    private static String getProcessName(Context context) {
        if (context == null) return null;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null adapter is only logged. Any exception is caught and logged, and the caller still goes
     * on. Returns false once a missing app ID has been reported to the adapter, which then builds
     * no ad; otherwise true.
     */
    public static boolean initBDAccount(BaseChanelAdapter adapter) {
        try {
            if (adapter == null) {
                YFLog.error( "[BDUtil] initAD failed BaseSupplierAdapter null");
                return true;
            }
            String baiduAppID = adapter.getAppID();
            if (TextUtils.isEmpty(baiduAppID)) {
                // The failure is reported to the adapter before returning false, so after the
                // caller's early return this report is the only outcome of the load.
                adapter.handleFailed("9901", "[initCsj] initAD failed AppID null");
                YFLog.error( "[initCsj] initAD failed AppID null");
                return false;
            }
            //初始化百度
            YFLog.high( "[BDUtil.initBDAccount] 百度 appID："+baiduAppID);

            // The config is fetched before the branch because both the repeat path and the
            // first-init path pass it to updateConfig.
            YFAdsConfig yfAdsConfig=YFAdsManager.getInstance().getYFAdsConfig();
            if (isSameByAppId(baiduAppID)) {
                //已初始化过，仅更新权限设置
                updateConfig(yfAdsConfig);
                return true;
            }else{
                YFLog.simple("[BDUtil] 开始初始化SDK");
            }

            Context context=adapter.getContext();
            String processName = getProcessName(context);
            String packageName = context.getPackageName();
            // 仅在本应用的进程中初始化
            if (processName.startsWith(packageName)) {
                // The init listener only logs success or failure; init() is not waited on, and
                // updateConfig runs straight after it.
                BDAdConfig adConfig = new BDAdConfig.Builder()
                        .setAppName(yfAdsConfig.getAppName()).setDebug(yfAdsConfig.isDebug())
                        .setAppsid(baiduAppID).setWXAppid("")
                        .setDialogParams(new BDDialogParams.Builder().setDlDialogType(0)
                                .setDlDialogAnimStyle(0)
                                .build())
                        .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                            @Override
                            public void fail() {
                                YFLog.debug( "init fail");
                            }

                            @Override
                            public void success() {
                                YFLog.debug( "init success");
                            }
                        }).build(context);
                adConfig.init();
                updateConfig(yfAdsConfig);
            }
            // This runs whether or not the process check let init run, so the next call with this
            // ID takes the update-only branch above.
            addSameList(baiduAppID);
        } catch (Exception e) {
            // Any exception is logged with its message only, and the method still falls through to
            // return true, so the caller goes on building its ad.
            YFLog.error( "BDUtil " + e.getMessage());
        }
        return true;
    }

    /**
     * Copies four device permissions and the personal-ads limit from the host config. It is called
     * on both the first-init and repeat paths, so a changed host config takes effect at the next
     * initBDAccount call.
     */
    private static  void updateConfig(YFAdsConfig yfAdsConfig) {
        //百度隐私权限设置
        MobadsPermissionSettings.setPermissionReadDeviceID(yfAdsConfig.isCanUsePhoneState());
        MobadsPermissionSettings.setPermissionLocation(yfAdsConfig.isCanUseLocation());
        MobadsPermissionSettings.setPermissionStorage(yfAdsConfig.isCanUseWriteExternal());
        MobadsPermissionSettings.setPermissionAppList(yfAdsConfig.isCanUseAppList());

        //false 是个性化广告
        MobadsPermissionSettings.setLimitPersonalAds(yfAdsConfig.isLimitPersonal());
    }


}
