/*
 * Stores and reads entries only in the DiskLruCache and leaves the memory cache null. Objects are
 * turned into bytes with Java serialization and written to stream 0 of an entry. Reads copy stream
 * 0 back into an array, and getObj then deserializes it. Errors are printed and come back as false
 * or null.
 */
package com.branobex.travel.app.manager.cache.strategy;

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
 * Description:磁盘缓存策略
 */
public class DiskCache extends CacheStrategy {

    public DiskCache(DiskLruCache diskLruCache) {
        super(null, diskLruCache);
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
            // Serialization only produces bytes; the write itself goes through the byte-array add.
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
        // With no disk cache, every add returns false.
        if (mDiskLruCache != null) {
            OutputStream outputStream = null;
            DiskLruCache.Editor editor = null;
            try {
                editor = mDiskLruCache.edit(key);
                // When edit yields no editor, nothing is written and false is returned.
                if (editor != null) {
                    outputStream = editor.newOutputStream(0);
                    outputStream.write(data);
                    // True is returned only after commit succeeds.
                    editor.commit();
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On a failed write the edit is aborted rather than left open; errors from abort
                // itself are ignored.
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (Exception ignored) {
                    }
                }
            } finally {
                IOUtils.close(outputStream);
            }
        }
        return false;
    }

    @Override
    public Object getObj(String key) {
        Object object = null;
        ByteArrayInputStream bi = null;
        ObjectInputStream oi = null;
        try {
            byte[] data = getByte(key);
            // An empty array is treated as missing, and no deserialization is attempted.
            if (data != null && data.length != 0) {
                bi = new ByteArrayInputStream(data);
                oi = new ObjectInputStream(bi);
                object = oi.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(bi);
            IOUtils.close(oi);
        }
        return object;
    }

    @Override
    public byte[] getByte(String key) {
        byte[] data = null;
        if (mDiskLruCache != null) {
            InputStream inputStream = null;
            ByteArrayOutputStream ob = null;
            try {
                // A null snapshot means the key has no entry, so data stays null.
                DiskLruCache.Snapshot snapshot = mDiskLruCache.get(key);
                if (snapshot != null) {
                    inputStream = snapshot.getInputStream(0);
                    ob = new ByteArrayOutputStream();
                    int rc = 0;
                    byte buff[] = new byte[1024];
                    // Copies in 1,024-byte chunks until read returns 0 or -1; a 2,500-byte entry
                    // is read as 1,024, 1,024 and 452 bytes.
                    while ((rc = inputStream.read(buff)) > 0) {
                        ob.write(buff, 0, rc);
                    }
                    data = ob.toByteArray();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.close(inputStream);
                IOUtils.close(ob);
            }
        }
        return data;
    }
}
