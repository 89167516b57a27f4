/*
 * Captures a face photo, checks it with the DMS face detector and uploads it. createContentView
 * adds a CameraView that is given handler, and the photo button asks that view to take a picture.
 * A handler message with what 0 runs checkFace on the file at FileUtil.savePath. The check runs
 * detection on an IO thread and keeps a compressed Base64 JPEG in faceIdBase64 on success; back on
 * the main thread it either uploads the image or shows a failure dialog. A successful upload
 * closes the screen once its toast dialog is dismissed. Work is initialised in initData and
 * destroyed in onDestroy.
 */
package com.branobex.travel.app.activity.mine;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.sensetime.dms.DmsImage;
import com.sensetime.dms.DmsStatus;
import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.widget.app.face.CameraUtil;
import com.branobex.travel.app.widget.app.face.CameraView;
import com.branobex.travel.app.widget.app.face.FileUtil;
import com.branobex.travel.app.widget.app.face.Work;
import com.branobex.travel.app.widget.dialog.ConfirmationDialog;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserFaceActivity extends BaseLoadingActivity {
    @Bind(R.id.btn_take_photo)
    Button btnTakePhoto;
    @Bind(R.id.fl_face)
    FrameLayout flFace;
    /**
     * Created in initCamera and added to flFace. It is given handler, whose what-0 message starts
     * the face check.
     */
    private CameraView cameraView;
    /**
     * Reads the saved JPEG and supplies the width and height passed to the detector in checkFace.
     */
    private FileUtil mFileUtil = new FileUtil();
    @Bind(R.id.tv_init_camera)
    TextView tv_init_camera;
    /**
     * The latest upload request, kept so the loading dialog's dismiss listener can cancel it.
     */
    private Subscription uploadFaceSub;

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText("录入人脸");
        titleBar.addBackBtn();
        // Paired with Work.destroy in onDestroy; checkFace relies on Work.faceDTWork.
        Work.init(getApplicationContext());
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_face, null);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, because initCamera adds to flFace and hides
        // tv_init_camera, and both fields are null until they are bound.
        initCamera();
        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraView.takePhoto();
            }
        });
        return view;
    }

    private void initCamera() {
        cameraView = new CameraView(this, handler);
        //参数控制预览窗口尺寸
        WindowManager wm = getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();
        // The display's width and height go to CameraUtil.getShowSize. Its result is read as [0]
        // for the preview width and [1] for the preview height, and the rule below centres the
        // preview.
        int[] showSize = CameraUtil.getShowSize(width, height);
        RelativeLayout.LayoutParams mSurfaceViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSurfaceViewParams.height = showSize[1];
        mSurfaceViewParams.width = showSize[0];
        mSurfaceViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cameraView.setLayoutParams(mSurfaceViewParams);
        flFace.addView(cameraView);
        // Hidden once the preview view is in place.
        tv_init_camera.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        showView(5);
    }

    /**
     * Only what 0 is acted on; other messages are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    checkFace(FileUtil.savePath);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Written on the IO thread in checkFace and read afterwards on the main thread.
     */
    private String faceIdBase64;

    private void checkFace(final String path) {
        Observable.just(path)
                .map(new Func1<String, DmsStatus>() {
                    @Override
                    public DmsStatus call(String path) {
                        // The detector frame is built from these bytes in BGR888 format, using the
                        // width and height that mFileUtil reports.
                        byte[] img_data = mFileUtil.getJPEGByte(path);
                        DmsImage mDmsImage = new DmsImage(img_data, DmsImage.ImageFormat.DMS_PIX_FMT_BGR888, mFileUtil.getWidth(), mFileUtil.getHeight());
                        // The image is encoded for upload only when this status is ST_DMS_SUCCESS.
                        DmsStatus status = Work.faceDTWork.processFrame(mDmsImage, true);
                        if (status.getStatus() == DmsStatus.Status.ST_DMS_SUCCESS) {
                            // Decodes the saved file at up to 480 by 800 and compresses it toward
                            // at most 100 * 1024 = 102,400 bytes. It then deletes the file and
                            // Base64-encodes the JPEG bytes. Passing true lets compressByQuality
                            // recycle the decoded source bitmap.
                            Bitmap bitmapHead = ImageUtils.getBitmap(FileUtil.savePath, 480, 800);
                            Bitmap compressByQuality = ImageUtils.compressByQuality(bitmapHead, 100 * 1024, true);
                            FileUtils.deleteFile(FileUtil.savePath);
                            faceIdBase64 = Base64.encodeToString(ImageUtils.bitmap2Bytes(compressByQuality, Bitmap.CompressFormat.JPEG), Base64.DEFAULT);
                            // Frees the compressed bitmap once its bytes are encoded.
                            if (!compressByQuality.isRecycled()) {
                                compressByQuality.recycle();
                            }
                        }
                        return status;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DmsStatus>() {
                    @Override
                    public void call(DmsStatus dmsStatus) {
                        // This branch checks Work.faceDTWork.getHasFace rather than the returned
                        // status, and an upload also needs a non-empty faceIdBase64.
                        if (Work.faceDTWork.getHasFace()) {
                            Toast.makeText(context, "脸部识别成功", Toast.LENGTH_SHORT).show();
                            if (!TextUtils.isEmpty(faceIdBase64)) {
                                uploadFile(faceIdBase64);
                            }
                        } else {
                            // Both button callbacks are empty, so the dialog only informs the
                            // user; taking another photo is left to the photo button.
                            ConfirmationDialog confirmationDialog = DialogFactory.createAlertDialog(context, "提示", "录入人脸失败", new ConfirmationDialog.OnButtonClickListener() {
                                @Override
                                public void onConfirmationClick() {

                                }

                                @Override
                                public void onCanelClick() {

                                }
                            });
                            confirmationDialog.setLeftButtonText("取消");
                            confirmationDialog.setRightButtonText("再试一次");
                            confirmationDialog.show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception in the map step, such as a failure to read the file, ends
                        // here with a short toast.
                        Toast.makeText(context, "录入人脸失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void uploadFile(final String faceIdBase64) {
        // The request body carries the Base64 image under "file", together with faceImgType 2.
        Map<String, Object> ps = new HashMap<>();
        ps.put("faceImgType", 2);
        ps.put("file", faceIdBase64);
        uploadFaceSub = NetWorkManager.getYDApi()
                .uploadFaceImg(PostRequestBody.create(ps))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Dismissing the loading dialog cancels the upload through unBindSub.
                        showLoadDialog("正在上传", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(uploadFaceSub);
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        dismissLoadDialog();
                        // The screen closes only when this success dialog is dismissed.
                        showToastDialog("上传成功", ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // On failure the loading dialog closes and the screen stays open, so
                        // another photo can be taken.
                        dismissLoadDialog();
                        showToastDialog("上传失败", ToastDialog.ToastType.Success);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what Work.init set up in initData.
        Work.destroy();
    }
}
