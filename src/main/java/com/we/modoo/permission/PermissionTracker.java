/*
 * Remembers which page raised a permission prompt and later reports the user's answer as a
 * w_limits analytics event. prepare must run before report, because report reads the page that
 * prepare stored.
 */
package com.we.modoo.permission;

import android.app.Activity;

import com.we.modoo.analytics.EventTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 上报系统权限弹窗的结果。 */
public final class PermissionTracker {
    private static String page;

    private PermissionTracker() {
    }

    /** Remembers the page the next prompt is shown on; from is reported instead when given. */
    public static void prepare(Activity activity, Object from) {
        // from wins over the activity's simple class name; when both are null, the page is null.
        page = from != null ? from.toString() : activity != null ? activity.getClass().getSimpleName() : null;
    }

    public static void report(boolean allGranted, List<String> deniedPermissions) {
        Map<String, String> params = new HashMap<>();
        params.put("from", page);
        params.put("result", allGranted ? "agree" : "disagree");
        // String.valueOf gives "null" for a null list, and otherwise gives text such as
        // "[android.permission.READ_PHONE_STATE]".
        params.put("denied", String.valueOf(deniedPermissions));
        EventTracker.getInstance().track("w_limits", params);
    }
}
