/*
 * Adapts the ad SDK's init result to a Kotlin no-argument callback: success logs and invokes it,
 * while failure only logs the code and message.
 */
package com.we.modoo.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 穿山甲 SDK 初始化回调封装：成功时触发回调，失败时仅记录日志。
 */
public final class TtInitCallback implements TTAdSdk.InitCallback {
    // 初始化成功后触发的回调。
    public final Function0<Unit> callback;

    /**
     * 创建回调适配器。
     * @param callback 初始化成功回调
     */
    public TtInitCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void fail(int code, String msg) {
        Log.d("RichOXManage", "TTAdSdk(DPHolder) aysnc init fail, code = " + code + " msg = " + msg);
    }

    @Override
    public void success() {
        Log.d("RichOXManage", "TTAdSdk(DPHolder) aysnc init success");
        // The callback passed to the constructor must be non-null, because it is invoked here
        // without a check.
        callback.invoke();
    }
}
