/*
 * Reads and writes images for the face feature. It saves camera NV21 frames and bitmaps as JPEG
 * files in a sensetime folder on external storage, loads images scaled down by size, converts them
 * to BGR bytes, and encodes or decodes files as Base64 text. Both save methods set the static
 * savePath before writing, so it can name a file that was not written. getJPEGByte records the
 * decoded size in instance fields that getWidth and getHeight read back.
 */
package com.branobex.travel.app.widget.app.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Date;

public class FileUtil {
    private static final String TAG = "utils";

    /**
     * Bytes per pixel of an ARGB_8888 bitmap and of the packed BGR output built by getJPEGByte.
     */
    private static final int ARGB_SIZE = 4;
    private static final int BGR_SIZE = 3;

    /**
     * Size of the last bitmap decoded by getJPEGByte; zero until then.
     */
    private int width;
    private int height;

    private static String EXTERNAL_FILES_PATH = Environment.getExternalStorageDirectory().getPath();
    public static String savePath = "";
    public static String avatar = "";

    /**
     * Expects NV21 data of width x height. The frame is compressed to JPEG in memory, decoded to a
     * Bitmap, then compressed again into <time>.jpeg. It returns false if the folder or file
     * cannot be created, if compression fails or on any exception. An existing file of that name
     * is overwritten.
     */
    public static boolean saveFile(byte[] data, int width, int height, String time) {
        Bitmap bitmap = null;
        YuvImage yuvImage = null;
        ByteArrayOutputStream stream = null;
        FileOutputStream fileOutputStream = null;

        boolean isSuccess = false;
        File file = new File(EXTERNAL_FILES_PATH + "/sensetime");
        // mkdir creates only the last folder level, so the storage root must already exist.
        if (!file.exists() && !file.mkdir()) {
            return false;
        }

        savePath = EXTERNAL_FILES_PATH + "/sensetime" + "/" + time + ".jpeg";
        File f = new File(savePath);

        try {
            yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
            stream = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            byte[] jpegBmp = stream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(jpegBmp, 0, jpegBmp.length);
            if (!f.exists() && !f.createNewFile()) {
                return false;
            }
            fileOutputStream = new FileOutputStream(f);
            isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
                if (stream != null) {
                    stream.flush();
                    stream.close();
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }

        return isSuccess;
    }

    /**
     * Deletes the regular files in the folder and leaves subfolders; returns true whenever the
     * folder exists, even if some deletes fail.
     */
    public static boolean deleteFiles() {
        boolean isSuccess = false;
        File file = new File(EXTERNAL_FILES_PATH + "/sensetime");
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File value : files) {
                if (value.isFile()) {
                    value.delete();
                }
            }
            isSuccess = true;
        }
        return isSuccess;
    }

    public byte[] getJPEGByte(String imagePath) {
        byte[] bgrByte = null;
        Bitmap bitmap = null;
        BitmapFactory.Options options;

        try {
            options = new BitmapFactory.Options();
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the
            // bitmap returned here is null.
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(imagePath, options);

            int oWidth = options.outWidth;
            int oHeight = options.outHeight;

            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // Sample size depends on the larger side: over 2560 gives 8, over 1280 gives 4, over
            // 640 gives 2, otherwise full size. For example, a 3000x2000 image decodes to about
            // 375x250.
            if (oWidth > 2560 || oHeight > 2560) {
                options.inSampleSize = 8;
            } else if (oWidth > 1280 || oHeight > 1280) {
                options.inSampleSize = 4;
            } else if (oWidth > 640 || oHeight > 640) {
                options.inSampleSize = 2;
            }

            bitmap = BitmapFactory.decodeFile(imagePath, options);
            // With inJustDecodeBounds off, outWidth and outHeight now hold the sampled size.
            width = options.outWidth;
            height = options.outHeight;

            int capacity = bitmap.getByteCount();
            ByteBuffer buffer = ByteBuffer.allocate(capacity);
            // ARGB_8888 pixels copy out as R, G, B, A bytes per pixel.
            bitmap.copyPixelsToBuffer(buffer);
            byte[] rgbaByte = buffer.array();
            bgrByte = new byte[rgbaByte.length / ARGB_SIZE * BGR_SIZE];
            // Reorders each pixel to B, G, R and drops alpha. A 100x100 bitmap gives 40000 bytes
            // in and 30000 out.
            for (int i = 0; i < rgbaByte.length / ARGB_SIZE; i++) {
                bgrByte[i * BGR_SIZE] = rgbaByte[i * ARGB_SIZE + 2];
                bgrByte[i * BGR_SIZE + 1] = rgbaByte[i * ARGB_SIZE + 1];
                bgrByte[i * BGR_SIZE + 2] = rgbaByte[i * ARGB_SIZE];
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        } finally {
            try {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }

        // Null if decoding or conversion threw.
        return bgrByte;
    }

    /**
     * Same sampling as getJPEGByte, but it returns the Bitmap itself, or null on failure; width
     * and height are left unchanged.
     */
    public Bitmap getImageResource(String imagePath) {
        Bitmap bitmap = null;
        BitmapFactory.Options options;

        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(imagePath, options);

            int oWidth = options.outWidth;
            int oHeight = options.outHeight;

            options.inJustDecodeBounds = false;// 认真解码图片
            if (oWidth > 2560 || oHeight > 2560) {
                options.inSampleSize = 8;
            } else if (oWidth > 1280 || oHeight > 1280) {
                options.inSampleSize = 4;
            } else if (oWidth > 640 || oHeight > 640) {
                options.inSampleSize = 2;
            }
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Reads the whole file into a buffer sized by available() and returns it as Base64 with line
     * breaks (DEFAULT); returns null on IOException.
     */
    public static String encodeImage(String imagePath) {
        String ret = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(imagePath);

            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            ret = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
        return ret;
    }

    /**
     * Inverse of encodeImage: turns Base64 text back into a Bitmap.
     */
    public static Bitmap decodeImage(String sourceImage) {
        byte[] bytes = Base64.decode(sourceImage, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        return bitmap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named after Date.toString() in the sensetime folder;
     * returns false only when an IOException is thrown.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        Date date = new Date(System.currentTimeMillis());
        File file;
        FileOutputStream fos;
        boolean isSuccess = true;
        savePath = EXTERNAL_FILES_PATH + "/sensetime" + "/" + date.toString() + ".jpeg";
        try {
            file = new File(savePath);
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
        }

        return isSuccess;
    }
}
