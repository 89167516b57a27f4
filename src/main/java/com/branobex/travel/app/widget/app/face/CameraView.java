/*
 * Shows the front camera preview on a surface and captures a photo on request. Surface callbacks
 * drive the camera lifecycle: surfaceCreated opens the camera on a helper thread and starts the
 * preview, and surfaceDestroyed releases it. Each preview frame is copied, rotated and kept in a
 * two-slot queue. takePhoto starts autofocus, whose callback takes one queued frame, writes it to
 * a JPEG through FileUtil and reports the file name to the caller's Handler. The matrix scales
 * preview coordinates to view coordinates.
 */
package com.branobex.travel.app.widget.app.face;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.sensetime.dms.DmsImage;
import com.sensetime.dms.DmsUtils;

import java.util.Calendar;
import java.util.concurrent.ArrayBlockingQueue;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.AutoFocusCallback, Camera.ShutterCallback {


    private String TAG = "CameraView";

    private Activity activity;
    private Handler handler;
    private int cameraId;

    public Camera mCamera;
    public SurfaceHolder mHolder;
    private Matrix matrix = new Matrix();
    /**
     * Capacity of imageQueue; onPreviewFrame keeps at most this many rotated frames and drops the
     * oldest to make room.
     */
    public static final int SIZE = 2;
    /**
     * Message what value sent to the caller's Handler after a frame is saved; obj holds the file
     * name without extension.
     */
    public static final int TAKE_PHOTO = 0;
    public static final int SUBMIT_CAMERA_CODE = 2;
    public Camera.Size previewSize;

    public volatile ArrayBlockingQueue<DmsImage> imageQueue = new ArrayBlockingQueue<>(SIZE, true);
    public CameraHandlerThread mThread;
    boolean isDestroyed = false;

    public CameraView(Activity activity, Handler handler) {
        super(activity);
        this.activity = activity;
        this.handler = handler;

        mHolder = getHolder();
        mHolder.addCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The buffer goes back to the camera once its data is cloned below, because this array
        // will be overwritten by the next frame.
        if (camera != null) {
            // Removes the oldest frame first, so the add below never exceeds the capacity of two.
            if (imageQueue.size() >= SIZE) {
                imageQueue.remove();
            }
            DmsImage dmsImage = new DmsImage(data.clone(),
                    DmsImage.ImageFormat.DMS_PIX_FMT_NV21,
                    previewSize.width,
                    previewSize.height);
            mCamera.addCallbackBuffer(data);
            // The rotated image swaps width and height while NV21 keeps the same byte count, so
            // data.length fits. For example, a 640x480 frame becomes 480x640.
            DmsImage dmsImageRotate = new DmsImage(new byte[data.length],
                    DmsImage.ImageFormat.DMS_PIX_FMT_NV21,
                    previewSize.height,
                    previewSize.width);
            // Only the rotated copy is queued, so onAutoFocus always saves rotated frames.
            DmsUtils.imageRotate(dmsImage, dmsImageRotate, 270);
            imageQueue.add(dmsImageRotate);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (camera != null) {
            //队列里获取的是旋转过的图
            DmsImage data = imageQueue.poll();
            // Autofocus is cancelled before the empty check, so a call with no queued frame still
            // ends the focus cycle but saves and sends nothing.
            camera.cancelAutoFocus();
            if (data == null) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            // Name is hour_minute_millisecond, for example 14_5_123 at 14:05:xx.123; the seconds
            // field is not part of it.
            String time = calendar.get(Calendar.HOUR_OF_DAY) + "_"
                    + calendar.get(Calendar.MINUTE) + "_"
                    + calendar.get(Calendar.MILLISECOND);
            FileUtil.saveFile(data.data, data.width, data.height, time);
            Message msg = handler.obtainMessage();
            msg.what = TAKE_PHOTO;
            // obj carries only the base name; FileUtil.savePath holds the full path after
            // saveFile.
            msg.obj = time;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onShutter() {

    }

    /**
     * Capture is asynchronous: the photo comes from the queue in onAutoFocus. It needs a camera
     * opened by start.
     */
    public void takePhoto() {
        this.mCamera.autoFocus(CameraView.this);
    }

    @Override
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Opens the front camera (type 1) and attaches the preview to this view's holder; an error
     * while starting the preview is only logged.
     */
    public void start() {
        startCamera(1);
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(mHolder);
                mCamera.startPreview();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Maps preview pixels to view pixels. In portrait the rotated frame's height is the
        // preview width, so a 1080x1920 view with a 640x480 preview scales x by 1080/480 = 2.25
        // and y by 1920/640 = 3.
        if (mCamera != null) {
            previewSize = mCamera.getParameters().getPreviewSize();
            if (width > height) {
                matrix.setScale((float) width / previewSize.width, (float) height / previewSize.height);
            } else {
                matrix.setScale((float) width / previewSize.height, (float) height / previewSize.width);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // onWindowVisibilityChanged adds this callback back when the window is visible again.
        this.mHolder.removeCallback(CameraView.this);
        this.stopCamera();
        imageQueue.clear();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Registers again before the surface is recreated so surfaceCreated restarts the camera.
        if (visibility == VISIBLE) {
            mHolder.addCallback(this);
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Type 1 picks the front camera and 0 the back one; any other value keeps the previous
     * cameraId. Without camera and storage permission the process exits.
     */
    public void startCamera(int type) {
        isDestroyed = false;
        if (CameraUtil.checkPermission(getContext())) {
            if (type == 1) {
                cameraId = CameraUtil.findFrontFacingCamera();
            } else if (type == 0) {
                cameraId = CameraUtil.findBackFacingCamera();
            }

            if (CameraUtil.isCameraIdValid(cameraId)) {
                mThread = new CameraHandlerThread("camera thread");

                // The caller must hold mThread's monitor because openCamera calls wait().
                // notifyCameraOpened needs the same monitor, so it runs only after wait releases
                // it, and the open result cannot be missed.
                synchronized (mThread) {
                    mThread.openCamera();
                }
                if (mCamera == null) {
                    Toast.makeText(getContext(), "Open camera failed", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(getContext(), "Open camera failed", Toast.LENGTH_SHORT).show();
                return;
            }

            CameraUtil.setCameraParams(mCamera);
            previewSize = mCamera.getParameters().getPreviewSize();
            // With buffer-based callbacks, frames arrive only while a buffer is queued, which is
            // why onPreviewFrame returns each buffer.
            mCamera.setPreviewCallbackWithBuffer(this);
            // NV21 uses 12 bits per pixel, so a 640x480 preview needs 640*480*12/8 = 460800 bytes.
            mCamera.addCallbackBuffer(new byte[previewSize.width * previewSize.height
                    * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);
        } else {
            System.exit(0);
        }
    }

    /**
     * Releases the camera first, then stops the helper thread's looper once its queued work is
     * done.
     */
    public void stopCamera() {
        isDestroyed = true;
        CameraUtil.releaseCamera(mCamera);
        if (mThread != null && mThread.isAlive()) {
            mThread.release();
            mThread = null;
        }
    }

    public class CameraHandlerThread extends HandlerThread {
        Handler handler;

        private CameraHandlerThread(String name) {
            super(name);
            start();
            handler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {

                }
            };
        }

        synchronized void notifyCameraOpened() {
            notify();
        }

        /**
         * Camera.open runs on this thread's looper while the caller blocks in wait(). On
         * RuntimeException mCamera is set to null, and startCamera then shows a failure toast.
         */
        void openCamera() {
            handler.post(() -> {
                try {
                    mCamera = Camera.open(cameraId);
                } catch (RuntimeException e) {
                    mCamera = null;
                    Log.e(TAG, e.toString());
                } finally {
                    notifyCameraOpened();
                }
            });
            try {
                wait();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }

        @SuppressLint("NewApi")
        void release() {
            handler.getLooper().quitSafely();
        }
    }

}
