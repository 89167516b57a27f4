package com.sensetime.dms;

/** An image handed to the face-detection library: pixel bytes, size and pixel format. */
public class DmsImage {
    public byte[] data;
    public ImageFormat format;
    public int width;
    public int height;

    public DmsImage(byte[] data, ImageFormat format, int width, int height) {
        this.data = data;
        this.format = format;
        this.width = width;
        this.height = height;
    }

    /** Pixel formats with the library's codes. */
    public enum ImageFormat {
        DMS_PIX_FMT_GRAY8(0), DMS_PIX_FMT_YUV420P(1), DMS_PIX_FMT_NV12(2), DMS_PIX_FMT_NV21(3),
        DMS_PIX_FMT_BGRA8888(4), DMS_PIX_FMT_BGR888(5);

        private final int value;

        ImageFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
