/*
 * Keeps one ACache per absolute cache subdirectory path, so callers using the same name share a
 * single object and its lock. Each value is stored as a UTF-8 file whose name is derived from its
 * key.
 */
package com.branobex.travel.app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Named string cache kept as one file per key under the app's cache directory. */
public class ACache {
    private static final Map<String, ACache> instances = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // The result of mkdirs is ignored, and an existing directory is fine.
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        // The file name is the decimal hash code of the key, so the same key always maps to the
        // same file.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        FileOutputStream out = null;
        try {
            // Opening without append replaces any earlier value. IO errors are only printed, so a
            // failed put reports nothing to the caller.
            out = new FileOutputStream(file(key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(out);
        }
    }

    /** Null when nothing is stored under the key. */
    public synchronized String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            // The buffer is sized from the file length, and the loop reads until the buffer is
            // full or the stream ends. A short read still yields only the bytes received.
            byte[] buf = new byte[(int) f.length()];
            int off = 0, n;
            while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0) off += n;
            return new String(buf, 0, off, "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            IOUtils.close(in);
        }
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be listed, and clear then does nothing.
        if (files != null) for (File f : files) f.delete();
    }
}
