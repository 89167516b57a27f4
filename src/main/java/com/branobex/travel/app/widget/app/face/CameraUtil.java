package com.branobex.travel.app.widget.app.face;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

/**
 * Tool of Camera.
 */
public class CameraUtil {
    /**
     * debug log tag.
     */
    public static final String TAG = "CameraUtil";

    /**
     * Target aspect ratio is 9:16 (portrait); getShowSize scales one side of the view to match it.
     */
    private static final int STANDARD_WIDTH = 9;

    private static final int STANDARD_HEIGHT = 16;

    /**
     * Same value the find methods return when no camera faces the requested way.
     */
    private static final int INVALID_CAMERA_ID = -1;

    /**
     * find front camera.
     *
     * @return return front camera id, if not exist return -1.
     */
    public static int findFrontFacingCamera() {
        // Returns the index of the first matching camera, or -1 when none match or the device has
        // no cameras.
        int cameraId = INVALID_CAMERA_ID;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    /**
     * find back camera.
     *
     * @return return back camera id, if not exist return -1.
     */
    public static int findBackFacingCamera() {
        int cameraId = INVALID_CAMERA_ID;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    /**
     * set param.
     *
     * @param camera object camera.
     */
    public static void setCameraParams(Camera camera) {
        // Read outside the try; anything that fails inside is logged and the remaining changes are
        // still applied below.
        Camera.Parameters mParam = camera.getParameters();
        try {
            // Continuous-picture focus is preferred and EDOF is the fallback; otherwise the
            // device's focus mode is kept.
            if (mParam.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                mParam.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (mParam.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_EDOF)) {
                mParam.setFocusMode(Camera.Parameters.FOCUS_MODE_EDOF);
            }

            // NV21 must stay in step with the callback buffer size and the DmsImage format used in
            // CameraView.
            mParam.setPreviewFormat(ImageFormat.NV21);

            List<Camera.Size> sizes = mParam.getSupportedPreviewSizes();
            // Takes the first listed size without sorting. An empty list throws, is caught, and
            // leaves the preview size unchanged.
            mParam.setPreviewSize(sizes.get(0).width, sizes.get(0).height);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        camera.setParameters(mParam);
        // Rotates only the on-screen preview. Frames from onPreviewFrame keep sensor orientation,
        // so CameraView rotates them itself.
        camera.setDisplayOrientation(90);
    }

    /**
     * support to get display size from the size of the SurfaceView.
     *
     * @param width  Display width.
     * @param height Display height.
     * @return Displayed width and height.
     */
    public static int[] getShowSize(int width, int height) {
        int[] ret = new int[2];
        int wFormat = STANDARD_WIDTH;
        int hFormat = STANDARD_HEIGHT;

        // Cross-multiplying compares the view ratio with 9:16 without integer division.
        if (width * hFormat < height * wFormat) {
            ret[0] = width;
            ret[1] = width * hFormat / wFormat;
        } else {
            // Multiplying before dividing keeps integer precision, e.g. height 1920 gives width
            // 1920 * 9 / 16 = 1080.
            ret[0] = height * wFormat / hFormat;
            ret[1] = height;
        }
        return ret;
    }

    /**
     * get if the id is valid.
     *
     * @param cameraId camera id, value depends if support front camera.
     * @return if the id is valid id.
     */
    public static boolean isCameraIdValid(int cameraId) {
        return cameraId != INVALID_CAMERA_ID;
    }

    /**
     * release the camera when you finish useding this camera.
     *
     * @param camera camera instance.
     */
    public static void releaseCamera(Camera camera) {
        // Null-safe. The callback is cleared first so no frame arrives while the preview stops and
        // the camera is released.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        }
    }

    /**
     * check camera and storage permissions.
     *
     * @param context application context.
     * @return if app can open camera.
     */
    public static boolean checkPermission(Context context) {
        // Checked in order; the first missing permission shows a toast and returns false.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context.getApplicationContext(),
                    "please open camera permission of this application", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Both storage permissions are required because captured frames are written to external
        // storage.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "please open write/read sdcard permission of this application",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
