/*
 * Lets the user view and edit profile data: name, email, birthday, address, sex and head icon.
 * onCreate binds the views, then initView fills them from the stored account info and attaches
 * listeners. Clicks pass through onClick to the date picker, the image selector or the save step.
 * A picked image starts an upload whose URL arrives in receiveResult and is kept in headIconUrl.
 * Saving validates the form and sends an update request; its result, also in receiveResult, copies
 * the values captured at save time into shared preferences and closes the screen.
 */
package com.branobex.travel.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.task.mark.UploadImageTaskMak;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.AccountInfo;
import com.branobex.travel.core.store.AccountManager;
import com.branobex.travel.core.store.TravelSharedPrefManager;
import com.branobex.travel.core.task.mark.UpdateUserInfoTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class UserInfoFrame extends BaseActivity implements View.OnClickListener, IResultReceiver {


    @Bind(R.id.name_text)
    EditText nameText;
    @Bind(R.id.mobile_text)
    TextView mobileText;
    @Bind(R.id.email_text)
    EditText emailText;
    @Bind(R.id.user_birth_date)
    EditText userBirthDate;
    @Bind(R.id.address_text)
    EditText addressText;
    @Bind(R.id.user_header)
    CommonDraweeView userHeader;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.male)
    RadioButton male;
    @Bind(R.id.female)
    RadioButton female;
    @Bind(R.id.submit)
    Button button;

    private AccountManager accountManager;
    /**
     * Form values captured by onSaveClick and reused in receiveResult for shared preferences, so
     * they match what was sent rather than any later edits.
     */
    private String name;
    private String email;
    private String birthday;
    private String address;
    /**
     * URL returned by the last finished icon upload; null until one completes, and passed as-is
     * with the update request.
     */
    private String headIconUrl;
    /**
     * 0 for male, 1 for female; kept in step with the radio group by initView and the change
     * listener, and sent as text with the update.
     */
    private int sex = 0;
    /**
     * Paths from the last image selection, handed back to the selector as its default selection.
     */
    private ArrayList<String> mSelectPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it, and
        // accountManager must be set before initView reads the account info.
        setContentView(R.layout.user_center_info_frame);
        ButterKnife.bind(this);
        accountManager = imContext.getTravelModule().getAccountManager();
        initView();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.user_info_toolbar_title);
    }

    private void initView() {
        // Watchers are attached before the fields are filled below, so the prefilled text already
        // runs afterTextChanged and sets the submit button's look.
        nameText.addTextChangedListener(new CommonTextWatcher());
        emailText.addTextChangedListener(new CommonTextWatcher());
        userBirthDate.addTextChangedListener(new CommonTextWatcher());
        male.addTextChangedListener(new CommonTextWatcher());
        userHeader.setEmptyIconRes(R.drawable.drawer_list_header_default);
        AccountInfo accountInfo = accountManager.getUserInfo();
        if (accountInfo != null){
            userHeader.loadMediaInfo(accountInfo.getHeadIcon());
            mobileText.setText(accountInfo.getPhone());

            String name = accountInfo.getName();
            String birth = accountInfo.getBirthday();
            if (!StringUtil.isEmptyString(name)){
                nameText.setText(accountInfo.getName());
            }

            if (!StringUtil.isEmptyString(birth)){
                userBirthDate.setText(accountInfo.getBirthday());
            }

            String sex = accountInfo.getSex();
            if(!StringUtil.isEmptyString(sex)){
                // The stored sex is text: 0 checks male, 1 checks female, and any other value
                // leaves the group unchanged.
                if ("0".equals(sex)){
                    radioGroup.check(R.id.male);
                }else if ("1".equals(sex)){
                    radioGroup.check(R.id.female);
                    // the change listener is not attached yet, so keep the field in sync here
                    this.sex = 1;
                }
            }

            String address  = accountInfo.getAddress();
            if (!StringUtil.isEmptyString(address)){
                addressText.setText(address);
            }

            String email = accountInfo.getEmail();
            if (!StringUtil.isEmptyString(email)){
                emailText.setText(email);
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Ids other than the two buttons leave sex as it was.
                switch (checkedId){
                    case R.id.male:
                        sex = 0;
                        break;
                    case R.id.female:
                        sex = 1;
                        break;
                }
            }
        });

    }

    @OnClick({R.id.user_header_layout, R.id.user_birth_date, R.id.user_birth_update,R.id.submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_header_layout:
                selectImage();
                break;
            // Tapping the birth date field or the separate update view opens the same picker.
            case R.id.user_birth_date:
            case R.id.user_birth_update:
                onYearMonthDayPicker();
                break;
            case R.id.submit:
                onSaveClick();
                break;
        }
    }

    private void onYearMonthDayPicker() {
        DatePicker picker = new DatePicker(this);
        // Years run from 1950 to 2016, and the picker always starts on the first of January 1990,
        // whatever the field currently holds.
        picker.setRange(1950, 2016);
        picker.setSelectedItem(1990, 1 ,1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the picked strings with hyphens, so 1990, 05 and 12 become 1990-05-12;
                // setting the text also runs the watchers.
                String birth = year + "-" + month + "-" + day;
                userBirthDate.setText(birth);
            }
        });
        picker.show();
    }

    /**
     * 选择头像。
     */
    private void selectImage() {
        // Single-image mode with the camera option. Request code 10002 is the one onActivityResult
        // checks.
        int selectedMode = MultiImageSelectorActivity.MODE_SINGLE;

        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 选择模式
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, selectedMode);
        // 默认选择
        if(mSelectPath != null && mSelectPath.size()>0){
            intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
        }
        startActivityForResult(intent, 10002);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored, leaving mSelectPath and the current icon
        // unchanged.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            //获取图片路径列表
            mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            //上传服务器。
            uploadUserIcon(mSelectPath);
        }
    }

    /**
     * 上传头像。
     * @param filePath
     */
    private void uploadUserIcon(ArrayList<String> filePath){
        // Only the first path is used. An empty list, or a file that does not exist, starts no
        // upload and shows no dialog; the progress dialog shown here is dismissed in
        // receiveResult.
        if(null == filePath || filePath.size() == 0){
            return;
        }
        File file = new File(filePath.get(0));
        if (file.exists()){
            PhoUtil.showProgressDialog(this,getString(R.string.user_center_upload_icon_progress));
            imContext.getImageUploadManager().uploadUserIcon(this, file);
        }
    }

    /**
     * 保存会员信息
     */
    private void onSaveClick() {
        // Values are trimmed, so text of only spaces counts as empty.
        name = nameText.getText().toString().trim();
        email = emailText.getText().toString().trim();
        birthday = userBirthDate.getText().toString().trim();
        address = addressText.getText().toString().trim();
        // Checks run in order, and only the first failing one shows a toast and stops the save;
        // address may be empty.
        if (StringUtil.isEmptyString(name)) {
            Toast.makeText(this, getString(R.string.user_input_name_hint), Toast.LENGTH_SHORT).show();
        } else if (sex == -49) {
            Toast.makeText(this, getString(R.string.user_sex_empty), Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmptyString(email)) {
            Toast.makeText(this, getString(R.string.user_input_email_hint), Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.isEmailValid(email)) {
            Toast.makeText(this, getString(R.string.user_input_email_error_hint), Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmptyString(birthday)) {
            Toast.makeText(this, getString(R.string.user_pick_birth_hint), Toast.LENGTH_SHORT).show();
        } else {
            TravelModule travelModule = imContext.getTravelModule();
            UpdateUserInfoTaskMark updateUserInfoTaskMark = travelModule.getTaskMarkPool().createUpdateUserInfoTaskMark();
            // sex is sent as "0" or "1", and headIconUrl may still be null when no upload has
            // finished. The result comes back through receiveResult with this task mark.
            travelModule.getServiceWrapper().updateUserInfo(this, updateUserInfoTaskMark, name,String.valueOf(sex), birthday , address, email,headIconUrl);
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        // Every result closes the progress dialog first, whichever task it belongs to.
        PhoUtil.dismissProgressDialog();
        if (taskMark instanceof UploadImageTaskMak){
            // Status 0 with a non-empty URL counts as success. An empty URL is still stored in
            // headIconUrl but reported as a failure.
            if (taskMark.getTaskStatus() == 0){
                headIconUrl = (String)trackerResult;
                if (!StringUtil.isEmptyString(headIconUrl)){
                    Toast.makeText(this, getString(R.string.upload_image_success), Toast.LENGTH_SHORT).show();
                    userHeader.loadMediaInfo(headIconUrl);
                }else {
                    Toast.makeText(this, getString(R.string.upload_image_fail), Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(this, getString(R.string.upload_image_fail), Toast.LENGTH_SHORT).show();
            }
        }

        if (taskMark instanceof UpdateUserInfoTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                Toast.makeText(imContext, getString(R.string.user_info_save_success), Toast.LENGTH_SHORT).show();
                TravelSharedPrefManager sharePrefManager
                        =  imContext.getTravelModule().getTravelSharedPrefManager();
                // The local copy gets the values captured at save time, passed in the order name,
                // birthday, sex, address, email, icon, which differs from the request's order. The
                // screen then closes.
                sharePrefManager.updateUserInfo(name, birthday , String.valueOf(sex), address, email,headIconUrl);
                finish();
            }else {
                Toast.makeText(imContext, getString(R.string.user_info_save_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shared by the text fields to restyle the submit button after any edit.
     */
    private class CommonTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Only the background changes; the button stays clickable, so onSaveClick still does
            // its own validation.
            if (nameText.length() > 0 && emailText.length() > 0 && sex != -49 && userBirthDate.length() > 0) {
                button.setBackgroundResource(R.drawable.enable_button_bg);
            } else {
                button.setBackgroundResource(R.drawable.disable_button_bg);
            }
        }
    }

}
