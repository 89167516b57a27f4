/*
 * Keeps cache entries as plain files in one directory: value i of a key is the file key.i, and a
 * stamp file sits beside them. open checks the arguments, wipes the entries when the stored stamp
 * differs from the app version and value count, then trims. get touches every value file so its
 * modification time records recency. An Editor writes .tmp files and renames them over the values
 * at commit, and trimToSize deletes whole entries, oldest first, until the bytes fit maxSize. The
 * editing set, guarded by the cache monitor, keeps two edits of one key apart and stops trimming
 * of keys being written.
 */
package com.branobex.travel.app.manager.cache;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * A small LRU cache on disk without a journal: value i of a key is the file "key.i" in the
 * directory, recency is the files' modification time, and the total size is kept under maxSize by
 * dropping the least recently used entries. A new app version empties the cache.
 */
public final class DiskLruCache implements Closeable {
    /**
     * Name of the stamp file; entryFiles and deleteEntries skip it, so it is not counted as an
     * entry or removed with them.
     */
    private static final String VERSION_FILE = "cache.version";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /**
     * Keys with an open Editor: added in edit, removed in Editor.finish, and skipped by
     * trimToSize.
     */
    private final Set<String> editing = new HashSet<>();
    /**
     * Set by close; after that checkOpen makes get, edit, remove and flush throw
     * IllegalStateException.
     */
    private boolean closed;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * The stamp joins appVersion and valueCount, so 3 and 2 give "3,2". A missing or different
     * stamp deletes all entries before the new stamp is written, so files laid out for another
     * value count are not read. The final trim applies a maxSize that may be smaller than the one
     * the files were written under.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (valueCount <= 0 || maxSize <= 0) throw new IllegalArgumentException("valueCount and maxSize must be > 0");
        if (!directory.isDirectory() && !directory.mkdirs()) throw new IOException("cannot create " + directory);
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        File version = new File(directory, VERSION_FILE);
        String stamp = appVersion + "," + valueCount;
        // read returns null when there is no stamp file, so the first open of a directory also
        // clears it and writes the stamp.
        if (!stamp.equals(read(version))) {
            cache.deleteEntries();
            OutputStream out = new FileOutputStream(version);
            try {
                out.write(stamp.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        }
        cache.trimToSize();
        return cache;
    }

    /**
     * Reads the whole file as UTF-8, or returns null when it is not a regular file; the loop
     * repeats read because one call may fill only part of the buffer, and it stops on a full
     * buffer or a result of 0 or -1.
     */
    private static String read(File f) throws IOException {
        if (!f.isFile()) return null;
        byte[] b = new byte[(int) f.length()];
        InputStream in = new FileInputStream(f);
        try {
            int off = 0, n;
            while (off < b.length && (n = in.read(b, off, b.length - off)) > 0) off += n;
        } finally {
            in.close();
        }
        return new String(b, "UTF-8");
    }

    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("cache is closed");
    }

    /** The entry for key, or null when it is not (completely) stored. Marks it most recently used. */
    public synchronized Snapshot get(String key) throws IOException {
        checkOpen();
        long now = System.currentTimeMillis();
        // Checked before any file is touched: an entry missing any value file counts as absent and
        // keeps its old times.
        for (int i = 0; i < valueCount; i++) if (!file(key, i).isFile()) return null;
        // Every value file gets the same timestamp, so the entry sorts as one unit in trimToSize.
        for (int i = 0; i < valueCount; i++) file(key, i).setLastModified(now);
        return new Snapshot(key);
    }

    /** An editor for key, or null while another edit of the same key is open. */
    public synchronized Editor edit(String key) throws IOException {
        checkOpen();
        // Set.add returns false when the key is already being edited, so a second caller gets null
        // until commit or abort calls finish.
        if (!editing.add(key)) return null;
        return new Editor(key);
    }

    public synchronized boolean remove(String key) throws IOException {
        checkOpen();
        boolean removed = false;
        // Tries every value file even after one fails; the result is true when at least one file
        // was removed, and false for an unknown key.
        for (int i = 0; i < valueCount; i++) removed |= file(key, i).delete();
        return removed;
    }

    /** Brings the cache back under its size limit. */
    public synchronized void flush() throws IOException {
        checkOpen();
        trimToSize();
    }

    public synchronized void close() throws IOException {
        // A second close does not trim again.
        if (!closed) trimToSize();
        closed = true;
    }

    /** Removes every entry; the cache stays usable. */
    public synchronized void delete() throws IOException {
        deleteEntries();
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    /**
     * Lists value files, dropping the stamp file and editors' .tmp files; kept files are packed to
     * the front of the listing array and copied to that length. listFiles gives null on an I/O
     * error, which becomes an empty array.
     */
    private File[] entryFiles() {
        File[] files = directory.listFiles();
        if (files == null) return new File[0];
        int n = 0;
        for (File f : files) if (f.isFile() && !f.getName().equals(VERSION_FILE) && !f.getName().endsWith(".tmp")) files[n++] = f;
        return Arrays.copyOf(files, n);
    }

    private void deleteEntries() {
        File[] files = directory.listFiles();
        // Deletes every listed name except the stamp file, .tmp files included.
        if (files != null) for (File f : files) if (!f.getName().equals(VERSION_FILE)) f.delete();
    }

    private void trimToSize() {
        File[] files = entryFiles();
        long size = 0;
        for (File f : files) size += f.length();
        // The sum already fits, so nothing is sorted or deleted.
        if (size <= maxSize) return;
        // Oldest modification time first, so the least recently read or committed entries are
        // removed first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.lastModified() < b.lastModified() ? -1 : a.lastModified() == b.lastModified() ? 0 : 1;
            }
        });
        for (File f : files) {
            if (size <= maxSize) break;
            String name = f.getName();
            // The key is the name before the last dot, so "a.b.1" gives key "a.b".
            String key = name.substring(0, name.lastIndexOf('.'));
            // Entries under edit are kept even when that leaves the cache over maxSize.
            if (editing.contains(key)) continue;
            // Deletes the whole entry and subtracts each value's length. For example, with maxSize
            // 100, an older entry of 60 bytes and a newer one of 70: the size is 130, the older
            // entry goes, and 70 stops the loop. A later file of an entry already deleted finds
            // its files gone; length() returns 0, so nothing more is subtracted.
            for (int i = 0; i < valueCount; i++) {
                File v = file(key, i);
                size -= v.length();
                v.delete();
            }
        }
    }

    /** Values of one entry as read at get(). */
    public final class Snapshot implements Closeable {
        /**
         * Only the key is held; no file is opened at get.
         */
        private final String key;

        private Snapshot(String key) {
            this.key = key;
        }

        /**
         * Opens key.index at the time of this call, so a commit or trim after get changes what is
         * read or makes the open fail.
         */
        public InputStream getInputStream(int index) throws IOException {
            return new FileInputStream(file(key, index));
        }

        /**
         * Nothing to release, since the snapshot holds no stream.
         */
        @Override
        public void close() {
        }
    }

    /** Writes the values of one entry; they replace the old ones at commit(). */
    public final class Editor {
        private final String key;
        /**
         * One slot per value index; a null slot means the index was not written, and commit leaves
         * that value file as it is.
         */
        private final OutputStream[] streams = new OutputStream[valueCount];
        private boolean done;

        private Editor(String key) {
            this.key = key;
        }

        private File tmp(int index) {
            return new File(directory, key + "." + index + ".tmp");
        }

        public OutputStream newOutputStream(int index) throws IOException {
            if (done) throw new IllegalStateException("editor is finished");
            // Asking again for an index closes the earlier stream and starts its .tmp file over
            // from empty.
            if (streams[index] != null) streams[index].close();
            return streams[index] = new FileOutputStream(tmp(index));
        }

        /** Publishes the written values; values not written keep their old content. */
        public void commit() throws IOException {
            // Locks the cache because editing, the value files and trimToSize are shared with the
            // cache's synchronized methods.
            synchronized (DiskLruCache.this) {
                try {
                    for (int i = 0; i < valueCount; i++) {
                        if (streams[i] == null) continue;
                        streams[i].close();
                        File target = file(key, i);
                        // The old value is deleted first, so the rename never has to replace an
                        // existing file.
                        target.delete();
                        if (!tmp(i).renameTo(target)) throw new IOException("cannot write " + target);
                    }
                } finally {
                    // finish runs in finally, so the key leaves the editing set even when a rename
                    // throws; otherwise edit would keep returning null for it.
                    finish();
                }
                // Runs after the new values are in place; it is not reached when commit throws.
                trimToSize();
            }
        }

        public void abort() throws IOException {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    if (streams[i] != null) streams[i].close();
                    // The .tmp file is deleted for every index, written or not.
                    tmp(i).delete();
                }
                finish();
            }
        }

        /**
         * Setting done makes newOutputStream throw afterwards.
         */
        private void finish() {
            done = true;
            editing.remove(key);
        }
    }
}
