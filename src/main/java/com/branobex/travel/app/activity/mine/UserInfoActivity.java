/*
 * Shows the signed-in user's profile and saves edits to it. initData fills a local UserEntity from
 * the shared UserCommonData entity, and createContentView binds the views, fills them through
 * setData and wires three click targets. Picking a head image runs it through a background resize,
 * rotate and save, shows a preview and remembers the saved path. Save then uploads that file
 * first, when there is one, and updateUserInfo validates, posts the fields and, on success, copies
 * the local entity back into the shared one and closes the screen. Each load dialog cancels or
 * unsubscribes its pending work when it is dismissed.
 */
package com.branobex.travel.app.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.UserEntity;
import com.branobex.travel.app.manager.SystemConfigManager;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.FileUtils;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.TimeDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;
import com.branobex.travel.app.widget.fresco.FrescoLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 描述：完善用户资料
 */
public class UserInfoActivity extends BaseLoadingActivity implements View.OnClickListener {
    /**
     * These are filled by the generated binder inside createContentView, so they are null before
     * that call and after unbind.
     */
    @Bind(R.id.iv_user_head)
    NetImageView ivUserHead;
    @Bind(R.id.et_user_phone)
    ClearEditText etUserPhone;
    @Bind(R.id.et_user_name)
    ClearEditText etUserName;
    @Bind(R.id.et_user_email)
    ClearEditText etUserEmail;
    @Bind(R.id.rg_sex)
    RadioGroup rgSex;
    @Bind(R.id.tv_user_birthday)
    TextView tvUserBirthday;
    @Bind(R.id.et_user_address)
    ClearEditText etUserAddress;
    @Bind(R.id.btn_save)
    Button btnSave;

    /**
     * Created on the first birthday tap and reused afterwards, so the Day type is set only once.
     */
    private TimeDialog timeDialog; //时间选择框
    /**
     * Working copy for edits; the shared entity only receives them in updateUserInfo's onSuccess.
     */
    private UserEntity userEntity; //用户实体类
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private final int Select_Image = 103; //启动选择图片
    /**
     * Set only after a processed image has been saved to the cache; when it is non-empty, save
     * uploads the file before updating the profile.
     */
    private String newImagePath; //所选图片的路径

    /**
     * Kept so the "正在解析图片" dialog's dismiss listener can stop the processing.
     */
    private Subscription imageSub;  //图片处理的异步订阅
    private Subscription updateInfoSub; //更新用户资料的订阅


    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(getString(R.string.mine_info_title));
        titleBar.addBackBtn();
        // Filling a new instance, instead of holding the shared entity, keeps edits local until a
        // save succeeds.
        userEntity = new UserEntity();
        userEntity.copyData(UserCommonData.getInstance().getUserEntity());
    }


    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_userinfo, null);
        // Binding has to come first, because setData and addListener dereference the bound fields.
        ButterKnife.bind(this, view);
        setData();
        addListener();
        return view;
    }

    /**
     * 添加监听
     */
    private void addListener() {
        ivUserHead.setOnClickListener(this);
        tvUserBirthday.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }


    /**
     * 将实体类的参数填进去
     */
    private void setData() {
        //填充头像
        if (!TextUtils.isEmpty(userEntity.getHeadImg()) && ivUserHead != null) {
            // Loads the stored head image as a 100x100 circle.
            FrescoLoader.with(context)
                    .load(userEntity.getHeadImg())
                    .resize(100, 100)
                    .transform(FrescoLoader.ImageType.Circle)
                    .into(ivUserHead);
        }
        //填充手机号
        if (!TextUtils.isEmpty(userEntity.getPhone()) && etUserPhone != null) {
            etUserPhone.setText(userEntity.getPhone());
        }
        //填充姓名
        if (!TextUtils.isEmpty(userEntity.getName()) && etUserName != null) {
            etUserName.setText(userEntity.getName());
        }
        //填充邮箱
        if (!TextUtils.isEmpty(userEntity.getEmail()) && etUserEmail != null) {
            etUserEmail.setText(userEntity.getEmail());
        }
        //填充性别
        if (!TextUtils.isEmpty(userEntity.getSex())) {
            // Sex "0" checks the boy button, and any other non-empty value, such as "1", checks
            // the girl button.
            RadioButton btn = (RadioButton) rgSex.findViewById(userEntity.getSex().equals("0") ? R.id.rb_boy : R.id.rb_girl);
            btn.setChecked(true);
        }
        //填充生日
        if (!TextUtils.isEmpty(userEntity.getBirthday()) && tvUserBirthday != null) {
            tvUserBirthday.setText(userEntity.getBirthday());
            // Grey marks a birthday loaded from the entity; a date picked later is shown in black.
            tvUserBirthday.setTextColor(Color.parseColor("#666666"));
        }

        //填充住址
        if (!TextUtils.isEmpty(userEntity.getAddress()) && etUserAddress != null) {
            etUserAddress.setText(userEntity.getAddress());
        }
    }


    @Override
    public void loadData() {
        showView(5);
    }

    /**
     * 上传图片文件
     *
     * @param file 图片文件
     */
    private void uploadFile(File file) {
        // Builds a multipart POST with a single part named "file" to the base URL plus
        // common/uploadFile.jhtml.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.addFile("file", file.getName(), file);
        builder.url(SystemConfigManager.getBaseUrl() + "common/uploadFile.jhtml");
        final RequestCall build = builder.build();
        // The request is cancelled when this dialog is dismissed, whether by the user or by
        // dismissLoadDialog in the callbacks below.
        showLoadDialog("正在上传图片", new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                build.cancel();
            }
        });
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadDialog();
                showToastDialog("头像上传失败", ToastDialog.ToastType.Error);
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadDialog();
                //获取头像文件上传返回的图片地址
                try {
                    // Only status "1" replaces headImg with the returned address; any other status
                    // or unparseable JSON reports an error and the profile is not saved.
                    JSONObject json = new JSONObject(response);
                    if (json.getString("status").equals("1")) {
                        userEntity.setHeadImg(json.getString("data"));
                    } else {
                        showToastDialog("头像上传失败", ToastDialog.ToastType.Error);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // headImg is cleared so that updateUserInfo, which adds headImg only when it
                    // is non-empty, would leave it out of the request.
                    userEntity.setHeadImg("");
                    showToastDialog("头像上传失败", ToastDialog.ToastType.Error);
                    return;
                }
                // Saving follows a successful upload. As a result the upload always runs
                // before validation and the save.
                updateUserInfo();
            }
        });
    }

    /**
     * 检查资料简单合法性(只检查非空)
     *
     * @return true为合法，false为非法
     */
    private boolean check() {
        // Only the name is required; an empty phone, email, birthday or address passes.
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            DialogFactory.createToastDialog(context, "用户姓名不能为空", ToastDialog.ToastType.Error).show();
            return false;
        } else {
            // The entity is updated only when validation passes, so a rejected save leaves it
            // unchanged.
            userEntity.setPhone(etUserPhone.getText().toString());
            userEntity.setName(etUserName.getText().toString());
            userEntity.setEmail(etUserEmail.getText().toString());
            // When nothing is checked, getCheckedRadioButtonId returns -1, which is not rb_boy, so
            // sex becomes "1", the same as girl.
            userEntity.setSex(rgSex.getCheckedRadioButtonId() == R.id.rb_boy ? "0" : "1");
            // Takes whatever text the birthday view currently shows.
            userEntity.setBirthday(tvUserBirthday.getText().toString());
            userEntity.setAddress(etUserAddress.getText().toString());
        }

        return true;
    }

    /**
     * 更新用户资料
     */
    private void updateUserInfo() {
        // A failed check shows its own toast and sends nothing. Because newImagePath stays set,
        // the next save uploads the image again.
        if (!check()) return;
        // Phone is copied into the entity by check but is not part of this request body.
        Map<String, Object> map = new HashMap<>();
        map.put("address", userEntity.getAddress());
        map.put("name", userEntity.getName());
        if (!StringUtils.isEmpty(userEntity.getHeadImg()))
            map.put("headImg", userEntity.getHeadImg());
        map.put("email", userEntity.getEmail());
        map.put("sex", userEntity.getSex());
        map.put("birthday", userEntity.getBirthday());

        // Runs on the io scheduler per the transformer, and the loading dialog is shown at
        // subscription time through doOnSubscribe.
        updateInfoSub = NetWorkManager.getYDApi()
                .updateUserInfo(PostRequestBody.create(map))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog("正在保存用户资料", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // This listener also fires when the callbacks call
                                // dismissLoadDialog after completion, and the guard skips the
                                // unsubscribe in that case.
                                if (updateInfoSub != null && !updateInfoSub.isUnsubscribed()) {
                                    updateInfoSub.unsubscribe();
                                }
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The shared entity changes only here, after the server has accepted the
                        // save.
                        UserCommonData.getInstance().getUserEntity()
                                .copyData(userEntity);
                        dismissLoadDialog();
                        // finish runs when the success toast is dismissed, not right after the
                        // save.
                        DialogFactory.createToastDialog(context, "保存成功",
                                ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        finish();
                                    }
                                }).show();
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });

        // Registered in the base class's subscriptions container along with the image work.
        subscriptions.add(updateInfoSub);
    }

    @Override
    public void onClick(View v) {
        // Listeners are set only on these three ids in addListener.
        switch (v.getId()) {
            case R.id.iv_user_head:
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                // 是否多选
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, Select_Image);
                break;
            case R.id.tv_user_birthday:
                if (timeDialog == null) {
                    timeDialog = DialogFactory.createTimeSelectDialog(context, new TimeDialog.OnTimeSelectListener() {
                        @Override
                        public void onSelect(String time) {
                            tvUserBirthday.setText(time);
                            tvUserBirthday.setTextColor(Color.BLACK);
                        }
                    });
                    timeDialog.setTimeType(TimeDialog.TimeType.Day);
                }
                timeDialog.show();
                break;
            case R.id.btn_save:
                // With no processed image the profile is saved directly; otherwise the upload runs
                // first and then calls updateUserInfo itself.
                if (TextUtils.isEmpty(newImagePath)) {
                    updateUserInfo();
                } else {
                    uploadFile(new File(newImagePath));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, empty result intents and other request codes are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == Select_Image) {
                final List<String> path = data.getStringArrayListExtra("select_result");
                if (path != null && path.size() > 0) {
                    // Only the first selected path is used.
                    imageSub = Observable.just(path.get(0))
                            .subscribeOn(Schedulers.io())
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String path) {
                                    // Decodes the image scaled toward 200x200, rotates it by the
                                    // degree read from the file, and saves it as a PNG.
                                    Bitmap bitmap = ImageUtils.getBitmap(path, 200, 200);
                                    int rotate = ImageUtils.getRotateDegree(path);
                                    Bitmap newBitmap = ImageUtils.rotate(bitmap, rotate, true);
                                    // The fixed name means each pick replaces the previous cached
                                    // avatar, so any existing file is deleted before saving.
                                    String newPath = FileUtils.getImageCacheDir() + "avatar.png";
                                    if (com.blankj.utilcode.util.FileUtils.isFileExists(newPath)) {
                                        com.blankj.utilcode.util.FileUtils.deleteFile(newPath);
                                    }
                                    boolean isSave = ImageUtils.save(newBitmap, newPath,
                                            Bitmap.CompressFormat.PNG, true);
                                    if (!isSave) {
                                        // A null path tells the subscriber that saving failed.
                                        newPath = null;
                                    }
                                    return newPath;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    showLoadDialog("正在解析图片", new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (imageSub != null && !imageSub.isUnsubscribed()) {
                                                imageSub.unsubscribe();
                                            }
                                        }
                                    });
                                }
                            })
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String localUrl) {
                                    dismissLoadDialog();
                                    // On failure newImagePath keeps its previous value, so an
                                    // earlier successful pick would still be uploaded.
                                    if (!TextUtils.isEmpty(localUrl)) {
                                        newImagePath = localUrl;
                                        String url = "file://" + localUrl;
                                        FrescoLoader.with(context)
                                                .load(url)
                                                .transform(FrescoLoader.ImageType.Circle)
                                                .resize(120, 120)
                                                .into(ivUserHead);
                                    } else {
                                        showToastDialog("图片解析失败", ToastDialog.ToastType.Error);
                                    }
                                }
                            });
                    // Tracked in the base class's container like updateInfoSub.
                    subscriptions.add(imageSub);
                }


            }
        }
    }

}
