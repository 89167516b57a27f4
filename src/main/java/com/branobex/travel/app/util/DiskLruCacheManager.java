/*
 * Wraps one DiskLruCache per CacheType, each rooted at a directory fixed when the enum loads and
 * opened lazily by getDiskLruCache, which every other method goes through. Entries are keyed by
 * hashing the caller's file name with MD5Util, hold a single value each, and the cache is opened
 * with a 10 MB limit and PackageUtils.getVersionCode() as its app version. A successful write sets
 * the shared needFlush flag, so flush only syncs once something has been written, while flushForce
 * always syncs. close drops the instance from the map, so the next call reopens it. Failures are
 * printed and reported as false or null rather than thrown.
 */
package com.branobex.travel.app.util;

import android.text.TextUtils;

import com.branobex.travel.app.manager.cache.DiskLruCache;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

/**
 * DiskLruCache缓存的封装  类型包括：网络请求缓存，图片缓存，用户信息缓存，配置缓存
 */
public class DiskLruCacheManager {

    /**
     * 缓存路径的枚举
     */
    public static enum CacheType {
        /**
         * Each path is read once, when the enum class is first initialized, and stored in the
         * field; later changes to what FileUtils returns are not seen by this enum.
         */
        HttpRequest(FileUtils.getHttpRequestCacheDir()),//网络请求缓存
        Image(FileUtils.getImageCacheDir()),//图片缓存
        UserInfo(FileUtils.getUserInfoCacheDir()),//用户信息缓存
        Config(FileUtils.getConfigDir());//配置类的缓存

        private String path;

        CacheType(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * Holds at most one open cache per type; getDiskLruCache fills it and close removes the entry
     * for one type.
     */
    private static final Map<CacheType, DiskLruCache> diskLruCaches = new EnumMap<CacheType, DiskLruCache>(CacheType.class);
    /**
     * Set true by any successful write and never set back to false in this class, so once a write
     * has happened flush syncs on every later call.
     */
    private static boolean needFlush = false;//是否需要同步刷新缓存

    /**
     * 缓存同步刷新
     *
     * @param type
     */
    public static void flush(CacheType type) {
        // Nothing is synced until some write through this class has succeeded.
        if (needFlush) {
            try {
                getDiskLruCache(type).flush();//缓存同步刷新
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 强制缓存同步刷新
     *
     * @param type
     */
    public static void flushForce(CacheType type) {
        try {
            // Syncs even when nothing has been written through this class.
            getDiskLruCache(type).flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取DiskLruCache
     *
     * @param type
     * @return
     */
    public static DiskLruCache getDiskLruCache(CacheType type) {
        // Opened lazily and kept in a static map, one cache per type. If open throws, this
        // returns null and callers treat that as a failure.
        DiskLruCache diskLruCache = diskLruCaches.get(type);
        if (diskLruCache == null) {
            try {
                // A value count of 1 gives each key a single stream, index 0, which is why every
                // read and write here uses index 0.
                diskLruCache = DiskLruCache.open(new File(type.getPath()), PackageUtils.getVersionCode(), 1, 10 * 1024 * 1024);//每个key可以拥有1个缓存文件，缓存最大10MB
                // Stored only when open succeeds, so a failed open is tried again on the next
                // call.
                diskLruCaches.put(type, diskLruCache);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return diskLruCache;
    }

    /**
     * 缓存文件
     */
    public static boolean write(CacheType type, String value, String fileName) {
        // Returns true only after commit; a null or empty file name returns false without opening
        // the cache.
        boolean result = false;
        if (!TextUtils.isEmpty(fileName)) {
            OutputStream os = null;
            DiskLruCache.Editor editor = null;
            try {
                // load, loadObject and remove hash the name the same way, so they must be given
                // the same file name to reach this entry.
                String key = MD5Util.hexEncryptMD5(fileName);//加密获得key
                DiskLruCache diskLruCache = getDiskLruCache(type);
                if (diskLruCache != null) {
                    // A null editor means no edit could be started, and the method returns false
                    // without retrying.
                    editor = diskLruCache.edit(key);
                    if (editor != null) {
                        os = editor.newOutputStream(0);
                        // getBytes uses the platform default charset, which is UTF-8 on Android,
                        // matching the UTF-8 decoding in load.
                        os.write(value.getBytes());
                        editor.commit();
                        result = true;
                        // Tells flush that there is now something to sync.
                        needFlush = true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Abort only when commit did not complete, so the unfinished edit is discarded
                // instead of being left open.
                if (editor != null && !result) {
                    try {
                        editor.abort();
                    } catch (IOException abortError) {
                        abortError.printStackTrace();
                    }
                }
            } finally {
                // The stream is closed on every path, after commit on success.
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 缓存字符数组
     */
    public static boolean write(CacheType type, byte[] bytes, String fileName) {
        // Same steps as the String overload, but the bytes are stored as given; the Serializable
        // overload ends up here.
        boolean result = false;
        if (!TextUtils.isEmpty(fileName)) {
            OutputStream os = null;
            DiskLruCache.Editor editor = null;
            try {
                String key = MD5Util.hexEncryptMD5(fileName);//加密获得key
                DiskLruCache diskLruCache = getDiskLruCache(type);
                if (diskLruCache != null) {
                    editor = diskLruCache.edit(key);
                    if (editor != null) {
                        os = editor.newOutputStream(0);
                        os.write(bytes);
                        editor.commit();
                        result = true;
                        needFlush = true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (editor != null && !result) {
                    try {
                        editor.abort();
                    } catch (IOException abortError) {
                        abortError.printStackTrace();
                    }
                }
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 缓存字符对象
     */
    public static boolean write(CacheType type, Serializable object, String fileName) {
        boolean result = false;
        // A null object returns false before any serializing is done.
        if (!TextUtils.isEmpty(fileName) && object != null) {
            ByteArrayOutputStream bos = null;
            ObjectOutputStream oos = null;
            try {
                bos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(bos);
                oos.writeObject(object);
                // The whole object is serialized into memory first and then stored through the
                // byte overload, so loadObject can read it back with ObjectInputStream.
                result = write(type, bos.toByteArray(), fileName);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtils.close(bos);
                IOUtils.close(oos);
            }
        }
        return result;
    }

    /**
     * 读取缓存
     */
    public static String load(CacheType type, String fileName) {
        // Returns the entry decoded as UTF-8 text, or null when the name is empty, the cache
        // cannot be opened, the key is absent or reading fails.
        String result = null;
        if (!TextUtils.isEmpty(fileName)) {
            InputStream is = null;
            try {
                String key = MD5Util.hexEncryptMD5(fileName);
                DiskLruCache diskLruCache = getDiskLruCache(type);
                if (diskLruCache != null) {
                    DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
                    if (snapshot != null) {
                        is = snapshot.getInputStream(0);
                        // All characters are read, so line breaks are kept.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                        StringBuilder sb = new StringBuilder();
                        char[] buffer = new char[1024];
                        int count;
                        // Reads in chunks of up to 1024 chars until end of stream; for example, a
                        // 2500-char entry takes reads of 1024, 1024 and 452 chars.
                        while ((count = reader.read(buffer)) != -1) {
                            sb.append(buffer, 0, count);
                        }
                        result = sb.toString();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the snapshot stream is enough here, since the reader only wraps it.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 读取缓存对象
     */
    public static Object loadObject(CacheType type, String fileName) {
        // Returns the deserialized object, which callers must cast themselves, or null on any of
        // the same failures as load.
        Object result = null;
        if (!TextUtils.isEmpty(fileName)) {
            InputStream is = null;
            try {
                String key = MD5Util.hexEncryptMD5(fileName);
                DiskLruCache diskLruCache = getDiskLruCache(type);
                if (diskLruCache != null) {
                    DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
                    if (snapshot != null) {
                        is = snapshot.getInputStream(0);
                        // Entries written by the String overload are not in Java serialization
                        // format, so reading them here throws an IOException and yields null.
                        ObjectInputStream ois = new ObjectInputStream(is);
                        result = ois.readObject();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    IOUtils.close(is);
                }
            }
        }
        return result;
    }

    /**
     * 根据key移除缓存
     *
     * @param type
     * @param fileName
     * @return
     */
    public static boolean remove(CacheType type, String fileName) {
        // Returns true whenever the cache is open and remove does not throw, including when no
        // entry existed for that name, because remove's own result is ignored.
        boolean result = false;
        if (!TextUtils.isEmpty(fileName)) {
            try {
                String key = MD5Util.hexEncryptMD5(fileName);
                DiskLruCache diskLruCache = getDiskLruCache(type);
                if (diskLruCache != null) {
                    diskLruCache.remove(key);
                    result = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 删除所有缓存文件
     *
     * @return
     */
    public static boolean clear(CacheType type) {
        // Returns true once delete has run on the cache for this type without throwing.
        boolean result = false;
        try {
            DiskLruCache diskLruCache = getDiskLruCache(type);
            if (diskLruCache != null) {
                diskLruCache.delete();
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 缓存关闭
     *
     * @return
     */
    public static boolean close(CacheType type) {
        boolean result = false;
        try {
            // For a type that was never used, this opens the cache only to close it again.
            DiskLruCache diskLruCache = getDiskLruCache(type);
            if (diskLruCache != null) {
                // Removed from the map before closing, so even if close throws, the next
                // getDiskLruCache call opens a new instance instead of returning this one.
                diskLruCaches.remove(type);
                diskLruCache.close();
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

}
