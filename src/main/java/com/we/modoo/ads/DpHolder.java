package com.we.modoo.ads;

import android.app.Application;
import android.util.Log;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.lf.mediation.jtt.R;
import com.we.modoo.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

/** DPSdk 初始化容器，负责初始化、重试与结果上报。 */
public final class DpHolder {

	public static volatile DpHolder instance;
	/**
	 * Counts attempts, including the first, and is never reset.
	 */
	public int initRetryCount = 0;
	public boolean initialized = false;

	public DpHolder() {

	}

	/**
	 * 初始化 DPSdk，失败时重新初始化（最多共 3 次）并上报。
	 * @param application Application 实例
	 */
	public void init(Application application) {
		Log.d("RichOXManage", "DPHolder init: " + (++initRetryCount));
		DPSdkConfig config = new DPSdkConfig.Builder().debug(false).build();
		DPSdk.init(application, application.getString(R.string.tt_content_json), config);
		DPSdk.start((isSuccess, message) -> {
			setInitialized(isSuccess);
			Log.d("RichOXManage", "DPHolder init result=" + isSuccess + " message = " + message);
			if (!isInitialized()) {
				Map<String, String> map = new HashMap<>();
				// The "result" key is left out when message is null.
				if (message != null) {
					map.put("result", message);
				}
				map.put("num", String.valueOf(initRetryCount));
				EventTracker.getInstance().reportEventWithParams("sdk_init_error", map);
				// Retries from inside the start callback by calling DPSdk.init and start again, only
				// while fewer than 3 attempts have run, so init runs at most 3 times per holder.
				if (initRetryCount < 3) {
					init(application);
				}
			} else {
				EventTracker.getInstance().reportEvent("sdk_init_success");
			}
		});
		// Logged once start has been requested; the result arrives later in the callback.
		Log.d("RichOXManage", "DPHolder init: after");
	}

	/**
	 * 设置 DPSdk 初始化完成状态，供外部查询。
	 * @param initialized 是否初始化完成
	 */
	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	/** DPSdk 是否已完成初始化。 */
	public boolean isInitialized() {
		return initialized;
	}

	public static final class Companion {
		public Companion() {

		}

		public DpHolder getInstance() {
			// Double-checked locking. Because instance is volatile, another thread never sees a
			// half-built holder.
			if (instance == null) {
				synchronized (DpHolder.class) {
					if (instance == null) {
						instance = new DpHolder();
					}
				}
			}
			return instance;
		}
	}

	public static final Companion Companion = new Companion();

	public static DpHolder getInstance() {
		return Companion.getInstance();
	}
}
