// Stand-in for blankj utilcode 1.x FileUtils: file checks by path.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {}

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    /** True when the file is gone afterwards (deleted, or there was none). */
    public static boolean deleteFile(String filePath) {
        if (filePath == null) return false;
        File file = new File(filePath);
        return !file.exists() || (file.isFile() && file.delete());
    }
}
