/*
 * Stores and reads raw bytes or Java-serialized objects in a DiskLruCache that the caller
 * supplies, using the caller's key as given. Unlike DiskLruCacheManager, it does not hash keys and
 * does not open, flush or close caches; every entry uses stream index 0. Objects are serialized
 * and stored through the byte overload of add, getObj reverses that with ObjectInputStream, and
 * getByte returns the stored bytes unchanged. Invalid input or any failure yields false or null.
 */
package com.branobex.travel.app.util;

import android.text.TextUtils;

import com.branobex.travel.app.manager.cache.DiskLruCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class DiskLruCacheUtil {


    /**
     * 添加缓存 bytes
     *
     * @param mDiskLruCache
     * @param key
     * @param bytes
     * @return
     */
    public static boolean add(DiskLruCache mDiskLruCache, String key, byte[] bytes) {
        // An empty array is rejected, so a zero-length entry cannot be stored through this method.
        if (mDiskLruCache == null || TextUtils.isEmpty(key) || bytes == null || bytes.length < 1) {
            return false;
        }
        OutputStream os = null;
        // Starts as true and is cleared when no editor is available or an exception occurs.
        boolean result = true;
        DiskLruCache.Editor editor = null;
        try {
            editor = mDiskLruCache.edit(key);
            if (editor != null) {
                os = editor.newOutputStream(0);
                os.write(bytes);
                editor.commit();
            } else {
                result = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
            // Discards the uncommitted edit; a failure while aborting is ignored, since false is
            // already the result.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception ignored) {
                }
            }
        } finally {
            // Closed on every path, after commit on success.
            IOUtils.close(os);
        }
        return result;
    }

    /**
     * 添加缓存 对象
     *
     * @param mDiskLruCache
     * @param key
     * @param obj
     * @return
     */
    public static boolean add(DiskLruCache mDiskLruCache, String key, Serializable obj) {
        boolean result = false;
        if (mDiskLruCache != null && !TextUtils.isEmpty(key) && obj != null) {
            ByteArrayOutputStream bos = null;
            ObjectOutputStream oos = null;
            try {
                bos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(bos);
                oos.writeObject(obj);
                // A serialized object always includes the stream header, so its bytes are never
                // empty and pass the length check in the byte overload.
                result = add(mDiskLruCache, key, bos.toByteArray());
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
     * 根据键获取缓存 对象
     *
     * @param mDiskLruCache
     * @param key
     * @return
     */
    public static Object getObj(DiskLruCache mDiskLruCache, String key) {
        Object result = null;
        // Returns null for a null cache, an empty key or an absent entry, and also after any
        // exception, including a class that cannot be found.
        if (mDiskLruCache == null || TextUtils.isEmpty(key)) {
            return result;
        }
        InputStream is = null;
        ObjectInputStream ois = null;
        try {
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(key);
            if (snapshot == null) {
                return result;
            }
            is = snapshot.getInputStream(0);
            ois = new ObjectInputStream(is);
            result = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not reading succeeded.
            IOUtils.close(is);
            IOUtils.close(ois);
        }
        return result;
    }

    /**
     * 根据键获取缓存 字节数组
     *
     * @param mDiskLruCache
     * @param key
     * @return
     */
    public static byte[] getByte(DiskLruCache mDiskLruCache, String key) {
        byte[] result = null;
        // A null cache or an empty key returns null without reading anything.
        if (mDiskLruCache == null || TextUtils.isEmpty(key)) {
            return result;
        }
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(key);
            if (snapshot == null) {
                return result;
            }
            is = snapshot.getInputStream(0);
            baos = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int rc = 0;
            // Copies until read returns 0 or -1; for example, a 3000-byte entry is copied as 1024,
            // 1024 and 952 bytes.
            while ((rc = is.read(buff)) > 0) {
                baos.write(buff, 0, rc);
            }
            // An entry that exists but is empty gives an empty array, not null.
            result = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(is);
            IOUtils.close(baos);
        }
        return result;
    }
}
