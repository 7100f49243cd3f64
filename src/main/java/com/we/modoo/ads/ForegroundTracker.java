/*
 * Counts started activities to tell when the app as a whole enters or leaves the foreground, and
 * records each resumed activity on the App. A started count rising to 1 reports foreground, and
 * one falling to 0 reports background, through a callback set after registration.
 */
package com.we.modoo.ads;

import android.app.Activity;

import com.eltedor.video.App;
import com.we.modoo.util.AppLog2;

/** App 前后台状态检测工具类。 */
public final class ForegroundTracker {

	public interface ForegroundCallback {
		void onForegroundChanged(boolean isForeground);
	}

	public LifecycleAdapter lifecycleCallbacks;
	public ForegroundCallback callback;
	public int foregroundCount = 0;

	public ForegroundTracker(App application) {
		this.lifecycleCallbacks = new LifecycleAdapter() {
			@Override
			public void onActivityResumed(Activity activity) {
				// The App's current activity is updated on every resume, separately from the
				// foreground count.
				application.setCurrentActivity(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
				foregroundCount++;
				if (foregroundCount == 1 && callback != null) { // App 进入前台
					callback.onForegroundChanged(true);
				}
			}

			@Override
			public void onActivityStopped(Activity activity) {
				foregroundCount--;
				if (foregroundCount == 0) { // App 退到后台
					AppLog2.i("OutSceneHelper onActivityStopped$");
					if (callback != null) {
						callback.onForegroundChanged(false);
					}
				}
			}
		};
		application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
	}

	public static final class ForegroundStarter {
		public ForegroundStarter() {

		}

		public void register(App application, ForegroundCallback callback) {
			// The constructor registers the tracker with the application, which keeps it
			// reachable, so the callback assigned here takes effect. Each register call adds
			// another tracker.
			new ForegroundTracker(application).callback = callback;
		}
	}

	public static final ForegroundStarter Companion = new ForegroundStarter();
}
