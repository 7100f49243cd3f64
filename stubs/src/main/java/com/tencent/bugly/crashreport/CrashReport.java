// Stand-in for the Bugly crash-report SDK: only the user strategy the app configures.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private CrashReport() {
    }

    public static class UserStrategy {
        private final Context context;
        private boolean buglyLogUpload = true;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public boolean isBuglyLogUpload() {
            return buglyLogUpload;
        }

        public void setBuglyLogUpload(boolean buglyLogUpload) {
            this.buglyLogUpload = buglyLogUpload;
        }
    }
}
