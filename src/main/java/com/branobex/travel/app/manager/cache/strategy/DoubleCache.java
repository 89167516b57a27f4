/*
 * Two-tier strategy: add puts the bytes into the memory LruCache and then writes them to the
 * DiskLruCache. getByte looks in memory first and reads disk on a miss. Objects go through Java
 * serialization in add and deserialization in getObj, both built on the byte methods. A disk hit
 * is returned to the caller but is not put back into memory.
 */
package com.branobex.travel.app.manager.cache.strategy;

import android.support.v4.util.LruCache;

import com.branobex.travel.app.manager.cache.DiskLruCache;
import com.branobex.travel.app.util.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Description:双层缓存策略
 */
public class DoubleCache extends CacheStrategy {

    public DoubleCache(LruCache memoryCache, DiskLruCache diskLruCache) {
        super(memoryCache, diskLruCache);
    }

    @Override
    public boolean add(String key, Serializable object) {
        boolean result = false;
        ByteArrayOutputStream bo = null;
        ObjectOutputStream oo = null;
        try {
            bo = new ByteArrayOutputStream();
            oo = new ObjectOutputStream(bo);
            oo.writeObject(object);
            // The object is stored as its serialized bytes, so getObj can rebuild it from either
            // tier.
            result = add(key, bo.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(bo);
            IOUtils.close(oo);
        }
        return result;
    }

    @Override
    public boolean add(String key, byte[] data) {
        OutputStream outputStream = null;
        DiskLruCache.Editor editor = null;
        try {
            // 加到内存缓存
            if (mMemoryCache != null) {
                // The memory put comes before the disk write, so the bytes stay in memory even if
                // the disk write fails.
                mMemoryCache.put(key, data);
            }
            // 加到磁盘缓存
            if (mDiskLruCache != null) {
                editor = mDiskLruCache.edit(key);
                if (editor != null) {
                    outputStream = editor.newOutputStream(0);
                    outputStream.write(data);
                    editor.commit();
                    // True only after the disk commit; with no disk cache or no editor the data is
                    // still in memory, but the method returns false.
                    return true;
                }   
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The failed edit is aborted rather than left open; errors from abort itself are
            // ignored.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception ignored) {
                }
            }
        } finally {   
            IOUtils.close(outputStream);
        }  
        return false;
    }
    
    @Override
    public Object getObj(String key) {
        Object object = null;
        ByteArrayInputStream inputStream = null;
        ObjectInputStream ob = null;
        try {
            byte[] data = getByte(key);
            // A missing entry returns null before deserialization; an empty array fails in the
            // ObjectInputStream constructor and also ends as null through the catch.
            if(data == null){
                return object;
            }
            ByteArrayInputStream bi = new ByteArrayInputStream(data);
            ObjectInputStream oi = new ObjectInputStream(bi);
            object = oi.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(inputStream);
            IOUtils.close(ob);
        }
        return object;
    }

    @Override
    public byte[] getByte(String key) {
        byte[] object = null;
        InputStream inputStream = null;
        ByteArrayOutputStream ob = null;
        try {
            if (mMemoryCache != null) {
                // add stores byte arrays here, so a hit is cast back to byte[]; a value of another
                // type throws, is caught, and gives null.
                object = (byte[]) mMemoryCache.get(key);
                // Disk is read only after the memory lookup misses.
                if (object == null && mDiskLruCache != null) {
                    DiskLruCache.Snapshot snapshot = mDiskLruCache.get(key);
                    if (snapshot != null) {
                        inputStream = snapshot.getInputStream(0);
                        ob = new ByteArrayOutputStream();
                        int rc = 0;
                        byte buff[] = new byte[1024];
                        // Copies in 1,024-byte chunks until read returns 0 or -1; a 3,000-byte
                        // entry arrives as 1,024, 1,024 and 952 bytes.
                        while ((rc = inputStream.read(buff)) > 0) {
                            ob.write(buff, 0, rc);
                        }
                        object = ob.toByteArray();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(inputStream);
            IOUtils.close(ob);
        }
        return object;
    }
}
