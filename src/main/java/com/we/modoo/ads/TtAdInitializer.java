/*
 * Builds the ad SDK configuration from app string resources and starts TTAdSdk.init, handing the
 * caller's callback to a TtInitCallback that runs it only on success. The init and initSdk methods
 * do the same thing, and a failure is only logged, so the callback does not run then.
 */
package com.we.modoo.ads;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lf.mediation.jtt.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** 穿山甲（TT）SDK 初始化器，统一触发 TTAdSdk.init 并通过回调通知。 */
public final class TtAdInitializer {

    // 单例实例。
    public static final TtAdInitializer INSTANCE = new TtAdInitializer();

    /**
     * 初始化穿山甲（TT）SDK。
     * @param context 上下文对象
     * @param callback 初始化完成回调
     */
    public void init(Context context, Function0<Unit> callback) {
        initSdk(context, callback);
    }

    /**
     * 触发 SDK 初始化并通过回调透传成功结果。
     */
    public void initSdk(Context context, Function0<Unit> callback) {
        Log.d("RichOXManage", "TTAdSdk(DPHolder) start init...");
        TTAdConfig appConfig =
                new TTAdConfig.Builder()
                        .appId(context.getString(R.string.tt_appid))
                        .appName(context.getString(R.string.tt_appname))
                        .useTextureView(true) //使用TextureView控件播放视频
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(true) //开启调试日志
                        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .supportMultiProcess(true)//是否支持多进程
                        .needClearTaskReset()
                        .build();
        // The result arrives later through TtInitCallback, so the callback may run after this
        // method returns, and on failure it is not called at all.
        TTAdSdk.init(context, appConfig, new TtInitCallback(callback));
    }
}
