/*
 * Gets the device and install IDs from the AppLog SDK, starts the MetaSec security SDK with them,
 * and passes them on once a device ID is known. loadId stores the app ID, then initMetaSec
 * configures MetaSec with whatever IDs AppLog already holds and sends them to handleIds. If no
 * device ID is cached yet, an AppLog observer sends later IDs down the same handleIds path.
 * handleIds is the one place that updates the stored IDs, reports them and fires the callback.
 */
package com.we.modoo.identity;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.mobsec.metasec.ml.MSConfig;
import com.bytedance.mobsec.metasec.ml.MSManager;
import com.bytedance.mobsec.metasec.ml.MSManagerUtils;
import com.we.modoo.util.AppLog2;

import org.json.JSONObject;

import we.studio.embed.EmbedSDK;

public class MetaSecIdProvider implements ThirdIdProvider {

    /**
     * Set by loadId; reportScene will not report while it is empty.
     */
    public String appId;
    /**
     * Last non-empty device ID accepted by handleIds; it stays null until one arrives.
     */
    public String deviceId;
    public String installId;
    public final String mode = "MetaSecNormal";

    @Override
    public String getThirdId() {
        return deviceId;
    }

    @Override
    public void loadId(Context context, String appId, String channel, ThirdIdManager.IdCallback callback) {
        this.appId = appId;
        initMetaSec(context, channel, callback);
        if (TextUtils.isEmpty(deviceId)) { // 还没有 Id 的话，注册监听
            registerIdObserver(context, callback);
        }

    }

    /**
     * Both onIdLoaded and onRemoteIdGet call handleIds, so the callback can fire more than once.
     * Nothing here removes the observer.
     */
    public final void registerIdObserver(Context context, ThirdIdManager.IdCallback callback) {
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String BDDeviceId, String installId, String ssid) {
                AppLog2.d("onIdLoaded: BDDeviceID: " + BDDeviceId + ", InstallID: " + installId);
                handleIds(BDDeviceId, installId, callback);
            }


            @Override
            public void onRemoteIdGet(boolean changed, String oldDeviceId, String BDDeviceId, String oldInstallId, String installId, String oldSsid, String ssid) {
                AppLog2.d("onRemoteIdGet: BDDeviceID: " + BDDeviceId + ", InstallID: " + installId);
                handleIds(BDDeviceId, installId, callback);
            }

            @Override
            public void onRemoteAbConfigGet(boolean changed, JSONObject abConfig) {
            }

            @Override
            public void onRemoteConfigGet(boolean changed, JSONObject config) {
            }

            @Override
            public void onAbVidsChange(String vids, String extVids) {
            }
        });
    }

    public final void initMetaSec(Context context, String channel, ThirdIdManager.IdCallback callback) {
        String BDDeviceID = AppLog.getDid(); // Device ID
        String InstallID = AppLog.getIid(); // Install ID
        AppLog2.d("initMetaSec, deviceID: " + BDDeviceID + ", installID: " + InstallID);
        // The IDs passed here may be empty if AppLog has not obtained them yet; reportScene later
        // pushes the current values.
        MSConfig config = new MSConfig.Builder(appId, channel)
                .setBDDeviceID(BDDeviceID)
                .setClientType(1)
                .setInstallID(InstallID)
                .build();
        MSManagerUtils.init(context.getApplicationContext(), config);
        // This only takes effect if AppLog already had a device ID; otherwise loadId relies on the
        // observer.
        handleIds(BDDeviceID, InstallID, callback);
    }

    public void reportScene(String scene) {
        if (!TextUtils.isEmpty(appId)) {
            AppLog2.d("report scene: " + scene);
            MSManager msManager = MSManagerUtils.get(appId);
            // The stored IDs are set on the manager before each report, because the config was
            // built with the initial, possibly empty, values.
            msManager.setBDDeviceID(deviceId);
            msManager.setInstallID(installId);
            msManager.report(scene);
        } else {
            AppLog2.e("report scene: " + scene + ", AppId is null");
        }
    }

    public final void handleIds(String deviceId, String installId, ThirdIdManager.IdCallback callback) {
        // Empty device IDs are ignored, so stored IDs are never cleared and the callback only ever
        // sees a non-empty device ID. The install ID itself is not checked.
        if (!TextUtils.isEmpty(deviceId)) {
            this.deviceId = deviceId;
            this.installId = installId;
            EmbedSDK.reportWThirdID("volc", deviceId);
            reportScene("embed_sdk_init");
            if (callback != null) {
                callback.onIdReady(deviceId, installId);
            }
        }
    }

}
