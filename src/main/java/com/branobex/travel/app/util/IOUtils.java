/*
 * Closes a stream that may be null, printing any IOException instead of throwing it.
 */
package com.branobex.travel.app.util;

import java.io.Closeable;
import java.io.IOException;

/** Quiet closing of streams. */
public class IOUtils {
    public static void close(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
