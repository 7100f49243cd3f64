/*
 * Sets up the application process. The constructor publishes the instance in the static INSTANCE
 * slot, and attachBaseContext separates WebView data per process and starts keep-alive. onCreate
 * initializes the SDK, runs the cloud API and post-permission steps when the ad switch is on, then
 * registers foreground and activity tracking. Companion gives static access to the instance, its
 * lazily built UserApi engine and that engine's database, and activityNames is shared with
 * ActivityTracker.
 */
package com.eltedor.video;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.work.Configuration;

import com.eltedor.video.db.AppDataBase;
import com.we.modoo.ads.AdSwitch;
import com.we.modoo.ads.ForegroundTracker;
import com.we.modoo.api.UserApi;
import com.we.modoo.cloudapi.AppInitializer;
import com.we.modoo.cloudapi.EventSender;
import com.blankj.utilcode.util.ProcessUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class App extends Application implements Configuration.Provider {
    /**
     * Set in the constructor and read through Companion, which throws if no App has been
     * constructed yet.
     */
    public static App INSTANCE;
    public static final Companion Companion = new Companion(null);
    public final List<EventSender> listeners;
    /**
     * Built by EngineFactory on the first getEngine call; later calls return the same UserApi.
     */
    public final Lazy engineLazy;
    public boolean isForeground;

    public Activity currentActivity;
    /**
     * Static, so it is one list for the whole process; ActivityTracker adds and removes names
     * here, and duplicates are kept.
     */
    public static final ArrayList<String> activityNames = new ArrayList<>();

    public static final class Companion {
        public Companion() {
        }

        /**
         * Goes through getEngine, so the first database access also creates the UserApi.
         */
        public final AppDataBase getDatabase() {
            return getEngine().getAppDataBase();
        }

        public final App getInstance() {
            return requireInstance();
        }

        public final App requireInstance() {
            App instance = App.INSTANCE;
            if (instance != null) {
                return instance;
            }
            // throwUninitializedPropertyAccessException throws, so the return after it is not
            // reached and callers get either an App or an exception.
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            return null;
        }

        public final ArrayList<String> getActivityNames() {
            return App.activityNames;
        }

        public final UserApi getEngine() {
            return getInstance().getEngine();
        }

        public final void setInstance(App instance) {
            App.INSTANCE = instance;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public App() {
        // Publishing this first lets static accessors find the instance as soon as the object
        // exists, before attachBaseContext or onCreate run.
        Companion.setInstance(this);
        this.listeners = new ArrayList<>();
        this.engineLazy = LazyKt.lazy(EngineFactory.INSTANCE);
    }

    public static final App getInstance() {
        return Companion.getInstance();
    }

    public static App get() {
        return Companion.getInstance();
    }

    public static App requireInstance() {
        return Companion.requireInstance();
    }

    public static AppDataBase getDatabase() {
        return Companion.getDatabase();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default configuration with no custom settings.
        return new Configuration.Builder().build();
    }

    public final UserApi getEngine() {
        return (UserApi) this.engineLazy.getValue();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here rather than in onCreate because the WebView suffix has to be set before any
        // WebView is used in the process.
        this.setWebViewProcessSuffix(this);
        AppInitializer.INSTANCE.attachKeepAlive(this);
    }

    // Secondary processes get their own WebView data directory.
    public final void setWebViewProcessSuffix(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // setDataDirectorySuffix exists only from API 28, so earlier versions skip the whole step.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = ProcessUtils.getCurrentProcessName();
            // The main process is named after the package and keeps the default directory; any
            // other process uses its full process name as the suffix.
            if (!Intrinsics.areEqual(context.getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public final void initAfterPermission() {
        AppInitializer.INSTANCE.initAfterPermission(this);
    }

    public final void initCloudApi() {
        AppInitializer.INSTANCE.initCloudApi(this);
    }

    public final void addListener(EventSender sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        // No duplicate check, so adding the same sender twice stores it twice.
        this.listeners.add(sender);
    }

    public final void registerActivityCallbacks() {
        // Any Error or Exception from registration is swallowed, in which case ActivityTracker is
        // not installed and activityNames is not updated.
        try {
            this.registerActivityLifecycleCallbacks(new ActivityTracker());
        } catch (Error | Exception ignored) {
            // 捕获异常和错误
        }
    }


    public final void setForeground(boolean isForeground) {
        this.isForeground = isForeground;
    }



    public final void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.INSTANCE.initSdk(this);
        // Cloud API setup runs before the post-permission step, and both are skipped when the ad
        // switch is off.
        if (AdSwitch.INSTANCE.isEnabled()) {
            this.initCloudApi();
            this.initAfterPermission();
        }

        ForegroundTracker.Companion.register(this, new ForegroundTracker.ForegroundCallback() {
            @Override
            public void onForegroundChanged(boolean isFront) {
                Log.d("OutSceneHelper", "onForegroundStatusChanged " + isFront);
                // Keeps isForeground in step with ForegroundTracker's reports.
                App.this.setForeground(isFront);
            }
        });
        this.registerActivityCallbacks();
    }
}
