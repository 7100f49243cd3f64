/*
 * Lists the runtime permissions that the app checks and requests.
 */
package com.we.modoo.permission;

import android.Manifest;

/** 应用运行所需的权限。 */
public final class PermissionConfig {
    private PermissionConfig() {
    }

    public static String[] getPermissions() {
        // A new array is built on each call, so a caller may change it freely.
        return new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }
}
