/*
 * Builds the CacheStrategy that matches a StrategyType and hands it the caches it needs.
 */
package com.branobex.travel.app.manager.cache.strategy;

import android.support.v4.util.LruCache;

import com.branobex.travel.app.manager.cache.DiskLruCache;

/**
 * 策略管理者
 **/

public class Strategy {


    public enum StrategyType {
        MemoryCahce,
        DiskCache,
        DoubleCache
    }

    public static CacheStrategy getStrategy(StrategyType type, LruCache memoryCache, DiskLruCache diskLruCache) {

        CacheStrategy strategy;

        if (type == StrategyType.MemoryCahce) {
            strategy = new MemoryCache(memoryCache);
        } else if (type == StrategyType.DiskCache) {
            strategy = new DiskCache(diskLruCache);
        } else {
            strategy = new DoubleCache(memoryCache, diskLruCache);
        }


        return strategy;
    }


}
