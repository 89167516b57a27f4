/*
 * Keeps one process-wide cache of byte arrays and serialized objects under hashed keys, backed by
 * an in-memory LruCache and a DiskLruCache in the app cache directory. getInstance builds the
 * single instance lazily, and its constructor wires both tiers into a DoubleCache that serves as
 * the default strategy. Every add and get first hashes the key with MD5Util.hexEncryptMD5. It then
 * hands the key to the default strategy, or to a strategy picked for that call from a
 * Strategy.StrategyType. IOExceptions are printed and come back as false or null, and close tears
 * the instance down so the next getInstance builds a new one.
 */
package com.branobex.travel.app.manager.cache;

import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.branobex.travel.app.manager.cache.strategy.CacheStrategy;
import com.branobex.travel.app.manager.cache.strategy.DoubleCache;
import com.branobex.travel.app.manager.cache.strategy.Strategy;
import com.branobex.travel.app.util.FileUtils;
import com.branobex.travel.app.util.IOUtils;
import com.branobex.travel.app.util.MD5Util;
import com.branobex.travel.app.util.PackageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CacheManager {
    private int memoryCacheMaxSize;
    private String diskCachePath;
    private long diskCacheMaxSize;
    /**
     * The capacity unit is set by sizeOf below: a byte array counts its length and any other value
     * counts 1.
     */
    private LruCache<String, Object> mMemoryCache;
    private DiskLruCache mDiskLruCache;
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile CacheManager cacheManager;
    private CacheStrategy defaultStrategy;

    public static CacheManager getInstance() {
        if (cacheManager == null) {
            synchronized (CacheManager.class) {
                if (cacheManager == null) {
                    final int appMaxMemory = (int) Runtime.getRuntime().maxMemory();
                    // The memory cap is one eighth of the heap limit in bytes; a 268,435,456-byte
                    // max heap gives 33,554,432 bytes for cached arrays.
                    final int memoryCacheMaxSize = appMaxMemory / 8;
                    final String diskCachePath = FileUtils.getCacheDir();
                    // 10 * 1024 * 1024 = 10,485,760 bytes of disk space.
                    final long diskCacheMaxSize = 10 * 1024 * 1024;
                    cacheManager = new CacheManager(memoryCacheMaxSize, diskCachePath, diskCacheMaxSize);
                }
            }
        }
        return cacheManager;
    }

    private CacheManager(int memoryCacheMaxSize, String diskCachePath, long diskCacheMaxSize) {
        this.memoryCacheMaxSize = memoryCacheMaxSize;
        this.diskCachePath = diskCachePath;
        this.diskCacheMaxSize = diskCacheMaxSize;
        mMemoryCache = new LruCache<String, Object>(this.memoryCacheMaxSize) {
            @Override
            protected int sizeOf(String key, Object value) {
                // Keeps the units in step with the max size: a 4,096-byte array uses 4,096 of the
                // budget, so eviction follows real bytes.
                return value instanceof byte[] ? ((byte[]) value).length : 1;
            }
        };
        try {
            File file = new File(diskCachePath);
            // The directory is created first so that open is given a path that exists.
            if (!file.exists()) {
                file.mkdirs();
            }
            // The value count of 1 matches the single stream index 0 that the strategies read and
            // write. If open throws, mDiskLruCache stays null and the strategies skip the disk
            // tier.
            mDiskLruCache = DiskLruCache.open(file, PackageUtils.getVersionCode(), 1, this.diskCacheMaxSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Shared by every call that passes no strategy type.
        defaultStrategy = new DoubleCache(mMemoryCache, mDiskLruCache);
    }

    /**
     * 加入缓存
     *
     * @param key
     * @param object
     */
    public boolean add(String key, Serializable object) {
        return add(key, object, null);
    }

    /**
     * 加入缓存
     *
     * @param key
     * @param data
     */
    public boolean add(String key, byte[] data) {
        return add(key, data, null);
    }

    /**
     * 加入缓存
     *
     * @param key
     * @param object
     * @param type
     */
    public boolean add(String key, Serializable object, Strategy.StrategyType type) {
        boolean result = false;
        // A null object returns false without touching either cache.
        if (object != null) {
            ByteArrayOutputStream bo = null;
            ObjectOutputStream oo = null;
            try {
                bo = new ByteArrayOutputStream();
                oo = new ObjectOutputStream(bo);
                // A field that cannot be serialized raises NotSerializableException, which is an
                // IOException, so the call returns false.
                oo.writeObject(object);
                result = add(key, bo.toByteArray(), type);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtils.close(bo);
                IOUtils.close(oo);
            }
        }
        return result;
    }

    /**
     * 加入缓存
     *
     * @param key
     * @param data
     * @param type
     */
    public boolean add(String key, byte[] data, Strategy.StrategyType type) {
        boolean result = false;
        // An empty or null key, a null array and a zero-length array are all rejected with false.
        if (!TextUtils.isEmpty(key) && data != null && data.length >= 1) {
            try {
                // The same hashing runs in both get methods, so callers must pass the same raw key
                // to read back what they added.
                key = MD5Util.hexEncryptMD5(key);
                CacheStrategy cacheStrategy = defaultStrategy;
                if (type != null) {
                    // A non-null type builds a strategy over the same two caches for this call
                    // only.
                    cacheStrategy = Strategy.getStrategy(type, mMemoryCache, mDiskLruCache);
                }
                result = cacheStrategy.add(key, data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取对象
     *
     * @param key
     * @return
     */
    public Object getObject(String key) {
        // Delegates with a null type, so the default two-tier strategy is used.
        return !TextUtils.isEmpty(key) ? getObject(key, null) : null;
    }

    /**
     * 获取对象数据
     *
     * @param key
     * @return
     */
    public byte[] getByte(String key) {
        return !TextUtils.isEmpty(key) ? getByte(key, null) : null;
    }

    /**
     * 获取对象
     *
     * @param key
     * @param type
     * @return
     */
    public Object getObject(String key, Strategy.StrategyType type) {
        Object object = null;
        if (!TextUtils.isEmpty(key)) {
            try {
                key = MD5Util.hexEncryptMD5(key);
                CacheStrategy cacheStrategy = defaultStrategy;
                if (type != null) {
                    cacheStrategy = Strategy.getStrategy(type, mMemoryCache, mDiskLruCache);
                }
                // The strategy reads the bytes and deserializes them; a missing entry or a failed
                // read gives null.
                object = cacheStrategy.getObj(key);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * 获取缓存数据
     *
     * @param key
     * @param type
     * @return
     */
    public byte[] getByte(String key, Strategy.StrategyType type) {
        byte[] data = null;
        if (!TextUtils.isEmpty(key)) {
            try {
                key = MD5Util.hexEncryptMD5(key);
                CacheStrategy cacheStrategy = defaultStrategy;
                if (type != null) {
                    cacheStrategy = Strategy.getStrategy(type, mMemoryCache, mDiskLruCache);
                }
                data = cacheStrategy.getByte(key);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * 刷新缓存
     */
    public void flush() {
        // Skipped when the disk cache failed to open.
        if (mDiskLruCache != null) {
            try {
                mDiskLruCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭
     */
    public void close() {
        if (mMemoryCache != null) {
            // Empties the memory tier before the reference is dropped.
            mMemoryCache.evictAll();
            mMemoryCache = null;
        }
        if (mDiskLruCache != null) {
            try {
                // Flushed first so that pending disk writes are pushed out before the cache is
                // closed.
                flush();
                mDiskLruCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (cacheManager != null) {
            // Clearing the static reference makes the next getInstance build a new manager with
            // fresh caches.
            cacheManager = null;
        }
    }
}
