/*
 * Checks runtime permissions against the application context and, when asked, requests them from
 * an Activity; the answer reaches that Activity's onRequestPermissionsResult with REQUEST_CODE.
 */
package com.we.modoo.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/** 权限检查与申请。 */
public final class PermissionUtil {
    public static final int REQUEST_CODE = 10004;

    private PermissionUtil() {
    }

    /**
     * Stops at the first permission not granted; an empty array counts as all granted.
     */
    public static boolean isGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void request(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /** Returns whether all are granted; asks for the missing ones only when requestMissing is set. */
    public static boolean check(Activity activity, String[] permissions, boolean requestMissing) {
        boolean granted = isGranted(permissions);
        if (!granted && requestMissing) {
            // The whole array is passed, and the system prompts only for those permissions not yet
            // granted.
            request(activity, permissions);
        }
        // Returns the state before any request, because the user's answer arrives later and
        // asynchronously.
        return granted;
    }
}
