// Stand-in for the TGCenter SDK's permission helper: asks the platform whether a permission is granted.
package com.tgcenter.unified.sdk.api;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static boolean checkSelfPermissions(Context context, String permission) {
        return context != null
                && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
