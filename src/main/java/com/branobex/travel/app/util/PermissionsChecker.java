/*
 * Reports whether the app is missing runtime permissions, checking each one against the
 * application context through ContextCompat and stopping at the first permission that is denied.
 */
package com.branobex.travel.app.util;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.branobex.travel.app.base.BaseApplication;

public class PermissionsChecker {

    // 判断权限集合
    public static boolean lacksPermissions(String... permissions) {
        // If no permissions are passed, the loop never runs and the method reports that nothing is
        // missing.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    public static boolean lacksPermission(String permission) {
        // Only an explicit PERMISSION_DENIED counts as missing.
        return ContextCompat.checkSelfPermission(BaseApplication.getApplication(), permission) == PackageManager.PERMISSION_DENIED;
    }

}
