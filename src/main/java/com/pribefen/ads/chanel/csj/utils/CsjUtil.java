/*
 * Initializes the CSJ ad SDK once per app ID and gives adapters access to its ad manager. initCsj
 * checks the adapter and app ID and reuses an existing initialization for the same ID, pushing
 * only the personalized-ads setting if it changed. It returns early when isSameInitByAppId reports
 * an initialization already under way for that ID. Otherwise it builds a TTAdConfig and runs
 * TTAdSdk.init on the main thread, and completion is reported by app ID through callbackSuccess or
 * callbackFail, not through the listener of the call that started it. The static personalTypeValue
 * holds the personalization value last sent to the SDK.
 */
package com.pribefen.ads.chanel.csj.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.pribefen.android.YFAdsConfig;
import com.pribefen.android.YFAdsManager;
import com.pribefen.android.core.BaseChanelAdapter;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFLog;
import com.pribefen.android.utils.YFUtil;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CsjUtil extends InitUtils {

    private final static String OPEN = "1";
    private final static String CLOSE = "0";

    /**
     * Holds the value last sent as personal_ads_type, either "1" or "0"; later calls compare
     * against it to decide whether the config must be updated.
     */
    public static String personalTypeValue = OPEN;

    /**
     * Returns null if the SDK throws when asked for its manager, and callers use the result
     * directly.
     */
    public static TTAdManager getADManager(BaseChanelAdapter adapter){
        TTAdManager ttAdManager = null;
        try {
            ttAdManager = TTAdSdk.getAdManager();
        }catch (Throwable t){
            t.printStackTrace();
        }
        return ttAdManager;
    }

    /**
     * 通过MediaExtra读取price并打印cpm
     * @param tag 日志前缀
    */
    public static void getCPMInfNew(String tag, CSJSplashAd splashAd) {

        try{
            // Only a Double price is used, so a missing map, a missing key or a price of another
            // numeric type all log 0.0.
            Map<String, Object> map = splashAd.getMediaExtraInfo();
            double eCPM = 0D;
            if (map != null) {
                Object value = map.get("price");
                if (value != null && value instanceof Double) {
                    eCPM = (Double) value;
                }
            }
            YFLog.devDebug(tag + " cpm = " + eCPM);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    public interface InitListener {
        void fail(String code, String msg);

        void success();
    }

    /**
     * On success, control switches to the main thread before callbackSuccess runs; on failure,
     * callbackFail is called directly from the SDK callback. Both are keyed by appId.
     */
    private static void doInit(Context applicationContext, TTAdConfig ttAdConfig,String appId) {

        TTAdSdk.init(applicationContext, ttAdConfig, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                YFLog.simple(" [CsjUtil.initCsj] init success ");
                YFUtil.switchMainThread(() -> callbackSuccess(appId));
            }

            @Override
            public void fail(int code, String msg) {
                YFLog.error("csj init fail : code = " + code + " msg = " + msg);
                callbackFail(msg, appId);
            }
        });
    }

    public static void initCsj(BaseChanelAdapter baseChanelAdapter, InitListener listener) {
        try{
            if(baseChanelAdapter == null){
                String msg = "[initCsj] initAD failed BaseSupplierAdapter null";
                if(listener != null){
                    listener.fail("9901",msg);
                }
                YFLog.error(msg);
                return;
            }
            YFAdsConfig yfAdsConfig = YFAdsManager.getInstance().getYFAdsConfig();
            String appID = baseChanelAdapter.getAppID();
            // This local value shadows the static field: limited personalization maps to "0",
            // otherwise "1".
            String personalTypeValue = yfAdsConfig.isLimitPersonal()?CLOSE:OPEN;
            YFLog.high("[CsjUtil.initCsj] appID：" + appID);
            if (TextUtils.isEmpty(appID)) {
                String msg = "[initCsj] initAD failed AppID null";
                if(listener != null){
                    listener.fail("9901",msg);
                }
                YFLog.error(msg);
                return;
            }

            // When this app ID is already initialized, the SDK is not initialized again. If the
            // stored value differs, for example a stored "1" while personalization is now limited
            // and gives "0", only the data config is pushed through updateAdConfig and the new
            // value is stored. The listener then succeeds at once.
            if (isSameByAppId(appID)) {
                YFLog.high("[CsjUtil.initCsj] 穿山甲 isSame");
                if(!CsjUtil.personalTypeValue.equals(personalTypeValue)){
                    TTAdConfig.Builder builder = new TTAdConfig.Builder()
                            .data(getData(personalTypeValue));
                    TTAdSdk.updateAdConfig(builder.build());
                    CsjUtil.personalTypeValue = personalTypeValue;
                }
                if(listener != null){
                    listener.success();
                }
                return;
            }

            //同一个appid,sdk初始化中，阻塞其它请求处理，放入等待队列中
            if (InitUtils.isSameInitByAppId(baseChanelAdapter,appID)) {
                YFLog.high("[CsjUtil.initCsj] add init list");
                // The listener is not called on this path.
                return;
            }

            YFLog.simple(" [CsjUtil] 开始初始化SDK ");
            //允许直接下载的网络类型
            int[] directDownloadNetworkType = {5, 4};

            // This only logs which thread is current; the init call is posted to the main thread
            // further down in either case.
            if(Looper.myLooper() != Looper.getMainLooper()){
                YFLog.high("[CsjUtil.initCsj]需要在主线程中调用穿山甲sdk 初始化方法");
            }else {
                YFLog.high("[CsjUtil.initCsj]当前在主线程中调用穿山甲sdk 初始化方法");
            }

            YFLog.high("[CsjUtil.initCsj] directDownloadNetworkType = " + Arrays.toString(directDownloadNetworkType));

            // Takes the app name and debug flag from YFAdsConfig, adds the personalization data,
            // and attaches a controller that answers privacy questions from the same config.
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appId(appID)
                    .useTextureView(true) //使用TextureView控件播放视频
                    .appName(yfAdsConfig.getAppName())
                    .titleBarTheme(0)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(yfAdsConfig.isDebug()) //是否开启调试日志
                    .directDownloadNetworkType(directDownloadNetworkType)
                    .supportMultiProcess(true) //是否支持多进程，true支持
                    .data(getData(personalTypeValue))
                    .customController(getTtCustomController(yfAdsConfig));

            TTAdConfig ttAdConfig = builder.build();

            //保存个性化设置值
            CsjUtil.personalTypeValue = personalTypeValue;

            // The config is built on the calling thread and only TTAdSdk.init is moved to the main
            // thread; the listener is not called on this path.
            YFUtil.switchMainThread(() -> doInit(baseChanelAdapter.getContext(), ttAdConfig, appID));
        }catch (Throwable t){
            // Any exception while preparing the config is reported to the listener as 9916, while
            // a null adapter or an empty app ID is reported as 9901.
            YFLog.error("穿山甲sdk 初始化异常");
            t.printStackTrace();
            if(listener != null){
                listener.fail("9916","穿山甲sdk 初始化异常");
            }
        }
    }

    /**
     * Produces a one-element JSON array, for example [{"name":"personal_ads_type","value":"0"}],
     * and returns an empty string if building it fails.
     */
    private static String getData(String personalTypeValue) {
        try {
            JSONArray array = new JSONArray();
            JSONObject personalAdsType = new JSONObject();
            personalAdsType.put("name", "personal_ads_type");
            personalAdsType.put("value", personalTypeValue);
            array.put(personalAdsType);
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static TTCustomController getTtCustomController(YFAdsConfig yfAdsConfig) {
        // Each permission or identifier query reads the config object when the SDK asks, instead
        // of copying values at init; alist answers with the app-list permission.
        return new TTCustomController() {

            public boolean isCanUseWifiState() {
                return yfAdsConfig.isCanUseWifiState();
            }

            public String getDevImei() {
                return yfAdsConfig.getDevImei();
            }

            public boolean isCanUseLocation() {
                return yfAdsConfig.isCanUseLocation();
            }

            public boolean isCanUseWriteExternal() {
                return yfAdsConfig.isCanUseWriteExternal();
            }

            public String getDevOaid() {
                return yfAdsConfig.getDevOaid();
            }

            public boolean isCanUseAndroidId() {
                return yfAdsConfig.isCanUseAndroidId();
            }

            public boolean isCanUsePhoneState() {
                return yfAdsConfig.isCanUsePhoneState();
            }

            public boolean alist() {
                return yfAdsConfig.isCanUseAppList();
            }
        };
    }
}
