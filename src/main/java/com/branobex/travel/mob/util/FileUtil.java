/*
 * Picks and prepares storage directories: external storage when mounted, otherwise the app's data
 * directory, which is the parent of getFilesDir. Directory builders create missing folders and,
 * for private paths, widen permissions from the new folder up to the context root. It also checks
 * free space against a request plus a 10 MB reserve. It probes whether a path is writable and
 * caches that answer in static fields for ten seconds.
 */
package com.branobex.travel.mob.util;

import android.os.Environment;
import android.os.StatFs;

import com.branobex.travel.mob.AMApplication;

import java.io.File;

public class FileUtil {
    /**
     * One cached probe outcome and timestamp, shared by every caller of isPathCanWrite whatever
     * path they pass.
     */
    private static boolean isSDcardCanWrite = false;
    private static long lastSDcardTestWriteTime = 0l;
    /**
     * 10 MB 10*1024*1024
     */
    public static final long MIN_BS_STORE_SPACE = 10 * 1024 * 1024;
    /**
     * 10 秒钟
     */
    public static final long SDCARD_WRITE_TEST_INTERVEL = 10 * 1000;

    public static final String SDcardTestWriteFileName = "testFile";

    public static String getStoreDir() {
        String savePath = getSdcardStoreDir();

        if (savePath == null) {
            // 使用私有目录存储文件
            savePath = getPrivateStoreDir();
        }

        return savePath;
    }

    public static String getSdcardStoreDir() {
        String s = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(s)) {
            // storeFile names the same path just found to exist, so the result is normally the
            // external root's absolute path. It is null when storage is not mounted.
            File file = Environment.getExternalStorageDirectory();
            if (file.exists()) {
                File storeFile = new File(file.getAbsolutePath());
                if (!storeFile.exists()) {
                    boolean canWrite = storeFile.mkdirs();
                    if (!canWrite) {
                        return null;
                    }
                }

                return storeFile.getAbsolutePath();
            }
        }
        return null;
    }

    public static File getFilePath(String contextRootPathName,
            String firstLevelPathName) {
        File saveRoot = null;
        // The result is <root>/contextRoot/firstLevel. It is null only when neither storage root
        // is available, and the mkdirs outcome is not checked.
        String savePath = getStoreDir();
        if (savePath != null) {
            savePath += File.separator + contextRootPathName
                    + File.separator + firstLevelPathName;
        }
        if (savePath != null) {
            saveRoot = new File(savePath);
            if (!saveRoot.exists()) {
                saveRoot.mkdirs();
                // The root passed is the context root directory, so it and the new leaf directory
                // get their permissions widened.
                if (FileUtil.isPrivateStoreDir(savePath)) {
                    // The widening loop stops at parents whose path no longer contains
                    // privateRoot/contextRoot, so the directories above the context root keep
                    // their permissions.
                    String privateRootDir = getPrivateStoreDir()
                            + File.separator + contextRootPathName;
                    FileUtil.changeFileCurrentAndParentPri(savePath, privateRootDir);
                }
            }
        }
        return saveRoot;
    }

    public static String getPrivateStoreDir() {
        File file = AMApplication.getInstance().getFilesDir();
        if (file.exists()) {
            return file.getParent();// data/data/package_name/
        }
        return null;
    }

    public static String getPrivateDatabaseStoreDir() {
        String parentDir = getPrivateStoreDir();
        if (parentDir == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(parentDir);
        sb.append(File.separator).append("databases");
        return sb.toString();
    }

    public static boolean isPrivateStoreDir(String path) {
        String priPath = getPrivateStoreDir();
        // Plain text prefix test, so any path whose string starts with the private root counts.
        if (path != null && priPath != null && path.startsWith(priPath)) {
            return true;
        }
        return false;
    }

    /**
     * 给定文件并设置父目录权限
     */
    public static void changeFileCurrentAndParentPri(String fileName,
            String parentRootZmrPath) {
        try {

            // A missing file throws IllegalArgumentException here. The catch below swallows it, so
            // nothing is widened in that case.
            FileUtil.changeFilePermission755(fileName);

            File rootFile = null;
            if (parentRootZmrPath != null && parentRootZmrPath.trim().length() > 0) {
                rootFile = new File(parentRootZmrPath);
            }

            File file = new File(fileName);
            File parent = file.getParentFile();
            // Widens each ancestor while its path contains the root's path. With a null or blank
            // root, the walk continues up to the filesystem root.
            while (parent != null
                    && (rootFile == null || parent.getAbsolutePath().contains(rootFile.getAbsolutePath()))) {
                FileUtil.changeFilePermission755(parent.getAbsolutePath());
                parent = parent.getParentFile();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public static void changeFilePermission755(String fileName) {
        changeFilePermission755(new File(fileName));
    }

    public static void changeFilePermission755(File file) {
        checkFileExist(file);

        // Read and execute are granted to everyone, while setWritable(true) is owner-only, giving
        // roughly mode 755.
        file.setReadable(true, false);
        file.setWritable(true);
        file.setExecutable(true, false);
    }

    private static void checkFileExist(File file) {
        if (!file.exists()) {
            throw new IllegalArgumentException("File is not exist!");
        }
    }

    public static boolean isCurrentStorageEnough(int estimateStorageKBSize) {
        boolean isEnough = true;
        String savePath = null;
        savePath = FileUtil.getSdcardStoreDir();
        if (savePath == null) {
            savePath = FileUtil.getPrivateStoreDir();
        }
        // Needed bytes are KB*1024 plus the reserve, in long arithmetic. For example, 2048 KB
        // needs 2097152+10485760=12582912 bytes.
        boolean spaceFull = isStorageSpaceFull(savePath, estimateStorageKBSize * 1024L
                + FileUtil.MIN_BS_STORE_SPACE);
        if (spaceFull) {
            isEnough = false;
        }

        return isEnough;
    }

    public static boolean isStorageSpaceFull(String presentStorePath, long restStorageNumber) {
        boolean isFull = false;
        // A null path is reported as not full, so the space check passes when no storage root
        // exists.
        if (presentStorePath != null) {
            StatFs sf = new StatFs(presentStorePath);
            // Casting to long before multiplying keeps large volumes from overflowing int.
            long restSize = (long) sf.getBlockSize() * sf.getAvailableBlocks();
            if (restSize < restStorageNumber) {
                isFull = true;
            }

        }
        return isFull;
    }

    public static String getDownloadDir(AMApplication imContext) {
        String downloadDir = imContext.getContextRootPathName() + File.separator + "download";

        // Yields <root>/contextRoot/download and creates it if missing. Under private storage,
        // permissions are widened from download up to the context root.
        String savePath = FileUtil.getStoreDir();
        if (savePath != null) {
            savePath += File.separator + downloadDir;
        } else {
            // 使用私有目录存储文件
            savePath = FileUtil.getPrivateStoreDir();
            if (savePath != null) {
                savePath += File.separator + downloadDir;
            }
        }

        if (savePath != null) {
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
                if (FileUtil.isPrivateStoreDir(savePath)) {
                    // 使用私有目录存储文件
                    String privateRootDir = FileUtil.getPrivateStoreDir()
                            + File.separator + imContext.getContextRootPathName();
                    FileUtil.changeFileCurrentAndParentPri(savePath, privateRootDir);
                }
            }
        }

        return savePath;
    }

    // 检查sdcard是否可写
    public static boolean isPathCanWrite(String filePath) {
        boolean result = false;
        if (!StringUtil.isEmptyString(filePath)) {
            // Within ten seconds of the last probe, the cached answer is returned for any path.
            // The timestamp is set before probing, so a failed probe is cached too.
            if (System.currentTimeMillis() - lastSDcardTestWriteTime < SDCARD_WRITE_TEST_INTERVEL) {
                result = isSDcardCanWrite;
            } else {
                lastSDcardTestWriteTime = System.currentTimeMillis();
                File testFile = null;
                try {

                    String testFileAbsName;
                    // A path ending in a separator is probed inside that directory. Otherwise the
                    // probe goes in the parent, so /a/b/c.txt probes /a/b/testFile. A path with no
                    // separator makes substring throw, which is caught and gives false.
                    if (filePath.endsWith(File.separator)) {
                        testFileAbsName = filePath + SDcardTestWriteFileName;
                    } else {
                        int laseSeparator = filePath.lastIndexOf(File.separator);
                        testFileAbsName = filePath.substring(0, laseSeparator);
                        testFileAbsName += File.separator + SDcardTestWriteFileName;
                    }
                    testFile = new File(testFileAbsName);
                    // An existing probe file counts as writable if it can be deleted; otherwise
                    // creating it must succeed. The finally block removes any leftover probe file.
                    if (testFile.exists()) {
                        isSDcardCanWrite = testFile.delete();
                    } else {
                        isSDcardCanWrite = testFile.createNewFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isSDcardCanWrite = false;
                } finally {
                    if (testFile != null && testFile.exists()) {
                        testFile.delete();
                    }
                }

                result = isSDcardCanWrite;
            }
        }

        return result;
    }
}
