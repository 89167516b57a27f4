/*
 * Resolves cache folders under the app's external cache directory, or its internal one when there
 * is no external one. Each call creates the folder and returns its absolute path.
 */
package com.branobex.travel.app.util;

import com.branobex.travel.app.base.BaseApplication;

import java.io.File;

/** The app's cache directories (created on demand); every path ends with a separator. */
public class FileUtils {

    private static String dir(String name) {
        BaseApplication app = BaseApplication.getApplication();
        File root = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        File dir = name == null ? root : new File(root, name);
        // The mkdirs result is not checked, so the path comes back even if the folder could not be
        // made.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getCacheDir() {
        return dir(null);
    }

    public static String getConfigDir() {
        return dir("config");
    }

    public static String getHttpRequestCacheDir() {
        return dir("http");
    }

    public static String getImageCacheDir() {
        return dir("image");
    }

    public static String getUserInfoCacheDir() {
        return dir("userinfo");
    }
}
