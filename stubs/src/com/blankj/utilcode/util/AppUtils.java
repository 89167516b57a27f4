// Stand-in for blankj utilcode 1.x AppUtils: the app's version from the PackageManager.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {
    private AppUtils() {}

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo pi = info(context);
        return pi == null ? -1 : pi.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo pi = info(context);
        return pi == null ? null : pi.versionName;
    }
}
