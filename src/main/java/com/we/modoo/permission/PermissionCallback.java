/*
 * A callback that receives the outcome of a permission request.
 */
package com.we.modoo.permission;

import java.util.List;

/** 权限申请结果：全部授予与否，以及被拒绝的权限。 */
public interface PermissionCallback {
    void onResult(boolean allGranted, List<String> deniedPermissions);
}
