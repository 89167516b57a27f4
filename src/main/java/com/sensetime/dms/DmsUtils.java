package com.sensetime.dms;

import android.util.Log;

/** Loads the face-detection library and rotates NV21 camera frames. */
public class DmsUtils {
    public static final String LIBRARY = "st_dms";
    private static boolean loaded;

    /** Loads libst_dms once; a missing library is logged and the native calls then fail. */
    public static synchronized void loadLibrary() {
        if (loaded) return;
        try {
            System.loadLibrary(LIBRARY);
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("DmsUtils", "cannot load " + LIBRARY, e);
        }
    }

    /**
     * Rotates an NV21 image clockwise by 90, 180 or 270 degrees into dst, whose data must be as
     * large as src's (its width and height are those of the rotated image).
     */
    public static void imageRotate(DmsImage src, DmsImage dst, int degrees) {
        int w = src.width, h = src.height, frame = w * h;
        byte[] in = src.data, out = dst.data;
        int r = ((degrees % 360) + 360) % 360;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] p = rotate(x, y, w, h, r);
                out[p[1] * (r % 180 == 0 ? w : h) + p[0]] = in[y * w + x];
            }
        }
        int cw = w / 2, ch = h / 2;
        for (int y = 0; y < ch; y++) {
            for (int x = 0; x < cw; x++) {
                int[] p = rotate(x, y, cw, ch, r);
                int o = frame + (p[1] * (r % 180 == 0 ? cw : ch) + p[0]) * 2, i = frame + (y * cw + x) * 2;
                out[o] = in[i];
                out[o + 1] = in[i + 1];
            }
        }
        dst.format = src.format;
    }

    /** Position of (x, y) in a w×h plane after a clockwise rotation. */
    private static int[] rotate(int x, int y, int w, int h, int r) {
        switch (r) {
            case 90:
                return new int[]{h - 1 - y, x};
            case 180:
                return new int[]{w - 1 - x, h - 1 - y};
            case 270:
                return new int[]{y, w - 1 - x};
            default:
                return new int[]{x, y};
        }
    }
}
