package com.branobex.travel.mob.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: compression to a size limit, saving, scaling for upload and Fresco resource
 * URIs.
 */
public class ImageUtil {

    /**
     * Longest side of a picture prepared for upload.
     */
    private static final int UPLOAD_MAX_SIDE = 1280;

    /**
     * JPEG bytes of the bitmap, lowering the quality step by step until they fit in maxKb
     * kilobytes (or the quality reaches 10).
     */
    public static byte[] compressImage(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * Fresco URI of a drawable of this package, e.g. "res://com.example/2130837504".
     */
    public static String generateLocalResUri(Context context, int resId) {
        return "res://" + context.getPackageName() + "/" + resId;
    }

    /**
     * Writes the bitmap as dir/fileName, PNG when the name ends in ".png", JPEG otherwise.
     */
    public static void saveBitmapToLocal(Bitmap bitmap, File dir, String fileName) throws IOException {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(new File(dir, fileName));
        try {
            bitmap.compress(fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * Decodes the picture at path scaled down (by powers of two) until its longest side is at
     * most UPLOAD_MAX_SIDE and saves it as a JPEG in dir under the original name. Returns the
     * original file when it cannot be decoded or dir is null.
     */
    public static File scaleImage(String path, File dir) {
        File source = new File(path);
        if (dir == null) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > UPLOAD_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return source;
        }
        File target = new File(dir, source.getName());
        try {
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
