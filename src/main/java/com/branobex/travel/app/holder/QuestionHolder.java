/*
 * Renders one survey question in one of three sections, chosen by the question type: 1 is a radio
 * list of answer items, 2 is a text box and 3 is a photo picker that uploads the chosen image.
 * refreshView shows the matching section and fills it. getAnswer and isComplete then read the
 * result back from those same views and from the url set after an upload. For type 3, tapping the
 * image opens the image selector tagged with this holder's position. An RxBus subscription keeps
 * only SelectedPhotoEvents carrying that position and uploads the first photo. destroy drops that
 * subscription.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.orhanobut.logger.Logger;
import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.bean.BasicInfo;
import com.branobex.travel.app.bean.PagerQuestion;
import com.branobex.travel.app.event.SelectedPhotoEvent;
import com.branobex.travel.app.manager.SystemConfigManager;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.dialog.ToastDialog;
import com.branobex.travel.app.widget.fresco.FrescoLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class QuestionHolder extends BaseHolder<PagerQuestion> {

    @Bind(R.id.tv_choose_question_title)
    TextView tvChooseQuestionTitle;
    @Bind(R.id.rb_choose_values)
    RadioGroup rbChooseValues;
    @Bind(R.id.ll_choose)
    LinearLayout llChoose;
    @Bind(R.id.tv_edit_question_title)
    TextView tvEditQuestionTitle;
    @Bind(R.id.et_edit_values)
    ClearEditText etEditValues;
    @Bind(R.id.ll_edit)
    LinearLayout llEdit;
    @Bind(R.id.tv_photo_question_title)
    TextView tvPhotoQuestionTitle;
    @Bind(R.id.iv_photo)
    NetImageView ivPhoto;
    @Bind(R.id.ll_photo)
    LinearLayout llPhoto;
    /**
     * Used only as the layout parent in initView.
     */
    private ViewGroup parent;
    /**
     * Set by refreshView for type 3 questions and released by destroy.
     */
    private Subscription photoSub;
    /**
     * Local path of the picked photo; it is reset to null whenever the upload fails.
     */
    private String fileUrl;
    /**
     * Server address returned by a successful upload. getAnswer sends it and isComplete requires
     * it for type 3, so it stays null until an upload succeeds.
     */
    private String url;

    public QuestionHolder(Context context, ViewGroup parent) {
        super(context);
        this.parent = parent;
    }

    @Override
    protected View initView() {
        // Passing the parent with attachToRoot false lets the parent's layout params apply without
        // adding the view to it.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_wl_basic_question, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        if (mData.getQuestionType() == 1) {

            llChoose.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
            llPhoto.setVisibility(View.GONE);

            tvChooseQuestionTitle.setText(mData.getName());
            // Builds one radio button per item. For example, key "A" and name "Yes" become the
            // text "A : Yes".
            for (int i = 0; i < mData.getItems().size(); i++) {
                PagerQuestion.ItemsEntity itemsEntity = mData.getItems().get(i);
                RadioButton radioButton = new RadioButton(context);
                // Removes the default radio circle; the selector drawable set below is shown on
                // the left instead.
                radioButton.setButtonDrawable(null);
                Drawable top = context.getResources().getDrawable(R.drawable.userinfo_sex_radio);
                // setCompoundDrawables does not size the drawable itself, so without explicit
                // bounds the drawable would not be drawn.
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                radioButton.setCompoundDrawables(top,null,null,null);
                radioButton.setCompoundDrawablePadding(UIUtils.dip2px(8));
                radioButton.setText(String.format("%s : %s", itemsEntity.getKeyValue(),itemsEntity.getName()));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                radioButton.setTextColor(Color.parseColor("#333333"));

                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(40));
                radioButton.setLayoutParams(layoutParams);
                radioButton.setGravity(Gravity.CENTER_VERTICAL);

                // Uses the item id as the view id so that getCheckedRadioButtonId in getAnswer
                // returns the item id directly.
                radioButton.setId(itemsEntity.getId());

                // Pre-checks the first item so a non-empty group always has a selection, which is
                // why isComplete treats type 1 as complete.
                if (i == 0)
                    radioButton.setChecked(true);
                rbChooseValues.addView(radioButton);

            }
        } else if (mData.getQuestionType() == 2) {

            // For type 2, only the title is set; the typed text is read later by getAnswer and
            // isComplete.
            llChoose.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
            llPhoto.setVisibility(View.GONE);

            tvEditQuestionTitle.setText(mData.getName());
        } else if (mData.getQuestionType() == 3) {

            llChoose.setVisibility(View.GONE);
            llEdit.setVisibility(View.GONE);
            llPhoto.setVisibility(View.VISIBLE);

            // Shows the camera placeholder icon, centered, until an uploaded image replaces it.
            FrescoLoader.with(context)
                    .load(R.drawable.icon_take_photo)
                    .scaleType(ScalingUtils.ScaleType.CENTER)
                    .into(ivPhoto);
            tvPhotoQuestionTitle.setText(mData.getName());
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                    // whether show camera
                    intent.putExtra("show_camera", true);
                    // select mode
                    intent.putExtra("select_count_mode", 0);
                    // The position travels with the selector so the resulting event can be matched
                    // back to this holder.
                    intent.putExtra("position",mPosition);
                    context.startActivity(intent);
                }
            });
            // Delivers events on the main thread because the handler touches fields and shows
            // dialogs during the upload.
            photoSub = RxBus.getDefault().toObservable(SelectedPhotoEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SelectedPhotoEvent>() {
                        @Override
                        public void call(SelectedPhotoEvent selectedPhotoEvent) {
                            // Every photo holder listens on the same bus, so events for other
                            // positions are ignored.
                            if (selectedPhotoEvent.position != mPosition) {
                                return;
                            }
                            // Only the first selected photo is used; a null or empty list does
                            // nothing.
                            if (selectedPhotoEvent.photos != null && selectedPhotoEvent.photos.size() > 0) {
                                fileUrl = selectedPhotoEvent.photos.get(0);
                                uploadFile(new File(fileUrl));
                            }
                        }
                    });
        }

    }

    /**
     * 上传图片
     */
    private void uploadFile(File file) {
        // Sends the file as a multipart form field named "file" to the base URL plus the upload
        // path. The context is cast to BaseActivity for the dialogs, so the holder must be created
        // with a BaseActivity context.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.addFile("file", file.getName(), file);
        builder.url(SystemConfigManager.getBaseUrl() + "common/uploadFile.jhtml");
        ((BaseActivity) context).showLoadDialog("正在上传图片");
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error, closes the loading dialog, forgets the picked file and shows
                // an error so the user can pick again.
                Logger.d(e.getMessage());
                ((BaseActivity) context).dismissLoadDialog();
                fileUrl = null;
                ((BaseActivity) context).showToastDialog("上传图片失败,请重试", ToastDialog.ToastType.Error);


            }

            @Override
            public void onResponse(String response, int id) {
                ((BaseActivity) context).dismissLoadDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    // Only status "1" stores the returned url and shows the image. Other statuses
                    // show the failure message. A missing key throws JSONException, which is caught
                    // below and reported the same way.
                    if (json.getString("status").equals("1")) {
                        url = json.getString("data");
                        // Replaces the placeholder with the uploaded image, loaded from the
                        // returned url at 120 by 120.
                        FrescoLoader.with(context).load(url)
                                .resize(120, 120)
                        .into(ivPhoto);
                    } else {
                        fileUrl = null;
                        ((BaseActivity) context).showToastDialog("上传图片失败,请重试", ToastDialog.ToastType.Error);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is handled like a failed upload.
                    e.printStackTrace();
                    fileUrl = null;
                    ((BaseActivity) context).showToastDialog("上传图片失败,请重试", ToastDialog.ToastType.Error);
                }

            }
        });
    }

    /**
     * The question id is always set. Type 1 adds the checked item id, which is -1 if nothing is
     * checked. Type 2 adds the typed text. Type 3 adds the uploaded url, which is null before a
     * successful upload. Any other type carries only the question id.
     */
    public BasicInfo.Answer getAnswer() {
        BasicInfo.Answer answer = new BasicInfo.Answer();
        answer.setQuestionId(mData.getQuestionId());
        if (mData.getQuestionType() == 1) {
            answer.setQuestionItemId(rbChooseValues.getCheckedRadioButtonId());
        } else if (mData.getQuestionType() == 2) {
            answer.setAnswerValue(etEditValues.getText().toString());

        } else if (mData.getQuestionType() == 3) {
            answer.setAnswerValue(url);

        }
        return answer;
    }

    /**
     * Type 2 with an empty box returns false, and type 3 returns false until an upload has set
     * url. Types 1 and any unknown type count as complete.
     */
    public boolean isComplete() {
        if (mData.getQuestionType() == 1) {
            return true;
        } else if (mData.getQuestionType() == 2) {
            return !TextUtils.isEmpty(etEditValues.getText().toString());
        } else if (mData.getQuestionType() == 3) {
            return !TextUtils.isEmpty(url);
        } else {
            return true;
        }
    }

    /**
     * Unsubscribes only when a subscription exists and is still live; holders that were never type
     * 3 have none.
     */
    public void destroy() {
        if(photoSub != null && !photoSub.isUnsubscribed()) {
            photoSub.unsubscribe();
        }
    }
}
