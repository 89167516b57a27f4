/*
 * Keeps cache entries in an in-memory LruCache as byte arrays. Serializable objects are turned
 * into bytes by Java serialization before they are stored, and they are rebuilt from those bytes
 * on read. Both add overloads end in the byte-array add, and getObj reads through getByte, so
 * every entry is stored and fetched as raw bytes.
 */
package com.branobex.travel.app.manager.cache.strategy;

import android.support.v4.util.LruCache;

import com.branobex.travel.app.util.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 内存缓存策略
 **/

public class MemoryCache extends CacheStrategy {

    public MemoryCache(LruCache lruCache) {
        // Passes null as the second parent argument; this strategy works only through
        // mMemoryCache.
        super(lruCache, null);
    }

    @Override
    public boolean add(String key, Serializable object) {

        boolean result = false;
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            // An object graph that is not serializable throws an IOException here, which is caught
            // below, so add returns false.
            oos.writeObject(object);
            // Delegates to the byte overload, so the result depends only on whether an LruCache
            // was supplied.
            result = add(key, baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(baos);
            IOUtils.close(oos);
        }
        return result;
    }

    @Override
    public boolean add(String key, byte[] object) {
        // With no LruCache supplied, nothing is stored and the caller gets false.
        if (mMemoryCache != null) {
            mMemoryCache.put(key, object);
            return true;
        }
        return false;
    }

    @Override
    public Object getObj(String key) {

        Object result = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            // A missing key gives null bytes, so the ByteArrayInputStream constructor throws; the
            // broad catch turns that into a null result.
            byte[] bytes = getByte(key);
            bais = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bais);
            result = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(bais);
            IOUtils.close(ois);
        }

        return result;
    }

    @Override
    public byte[] getByte(String key) {

        if (mMemoryCache != null)
            try {
                // The cast fails if a value other than a byte array was stored under this key; the
                // failure is logged and null is returned.
                return (byte[]) mMemoryCache.get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }

        return null;
    }
}
