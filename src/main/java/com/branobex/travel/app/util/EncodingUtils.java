/*
 * Turns bytes into a QR code image: ZXing encodes the text into a matrix sized to the requested
 * width and height, and each cell becomes a black or white pixel in an RGB_565 bitmap.
 */
package com.branobex.travel.app.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class EncodingUtils
{

    /**
     * 二维码生成工具
     *
     * @param content 字符串内容
     * @param widthPix 二维码宽度（像素）
     * @param heightPix 二维码高度（像素）
     * @return Bitmap
     * @throws WriterException 二维码写错误
     */
    public static Bitmap createQR(byte[] content, int widthPix, int heightPix)
            throws WriterException
    {
        MultiFormatWriter writer = new MultiFormatWriter();

        // The bytes are decoded with the platform default charset, which is UTF-8 on Android,
        // before encoding.
        String contentStr = new String(content);

        BitMatrix matrix = writer.encode(contentStr, BarcodeFormat.QR_CODE, widthPix, heightPix);
        // The array is row-major, so pixel (x, y) is at index y * widthPix + x; for example, (3,
        // 2) in a 100-wide image is index 203.
        int[] pixels = new int[widthPix * heightPix];

        for (int y = 0; y < heightPix; y++)
        {
            for (int x = 0; x < widthPix; x++)
            {
                if (matrix.get(x, y))
                {
                    // Set cells get 0; RGB_565 stores no alpha, so these pixels show as black.
                    pixels[y * widthPix + x] = 0;
                }
                else
                {
                    // Unset cells get opaque white.
                    pixels[y * widthPix + x] = 0xffffffff;
                }
            }
        }

        return Bitmap.createBitmap(pixels, widthPix, heightPix, Bitmap.Config.RGB_565);
    }
}
