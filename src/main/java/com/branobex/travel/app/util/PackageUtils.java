/*
 * Reads the app's own versionCode from the package manager, returning 0 when the lookup throws for
 * any reason.
 */
package com.branobex.travel.app.util;

import com.branobex.travel.app.base.BaseApplication;

/** The app's own package data. */
public class PackageUtils {
    public static int getVersionCode() {
        try {
            BaseApplication app = BaseApplication.getApplication();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
