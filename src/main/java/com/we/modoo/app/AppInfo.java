package com.we.modoo.app;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's own package information.
 */
public final class AppInfo {
    /** The manifest's versionName ("" when it has none). */
    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }
}
