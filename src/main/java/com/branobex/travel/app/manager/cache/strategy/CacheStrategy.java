/*
 * Abstract base for the cache strategies: it holds the memory LruCache and DiskLruCache a subclass
 * may use and declares add and get for byte arrays and serialized objects. Either cache may be
 * null, so subclasses check before use.
 */
package com.branobex.travel.app.manager.cache.strategy;

import android.support.v4.util.LruCache;

import com.branobex.travel.app.manager.cache.DiskLruCache;

import java.io.Serializable;

/**
 * Description:缓存策略基类
 */
public abstract class CacheStrategy {
    protected LruCache mMemoryCache;
    protected DiskLruCache mDiskLruCache;

    public CacheStrategy(LruCache memoryCache, DiskLruCache diskLruCache) {
        mMemoryCache = memoryCache;
        mDiskLruCache = diskLruCache;
    }

    abstract public boolean add(String key, Serializable object);

    abstract public boolean add(String key, byte[] data);

    abstract public Object getObj(String key);

    abstract public byte[] getByte(String key);
}
