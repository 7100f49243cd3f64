// Stand-in for the Bugly SDK entry: there is no crash server, so init only logs; crashes go to the
// default handler.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public final class Bugly {
    private Bugly() {
    }

    public static void init(Context context, String appId, boolean debug, CrashReport.UserStrategy strategy) {
        Log.d("Bugly", "init " + appId + " logUpload=" + (strategy != null && strategy.isBuglyLogUpload()));
    }
}
