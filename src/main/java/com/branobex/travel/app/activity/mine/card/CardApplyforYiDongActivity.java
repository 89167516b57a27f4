/*
 * Collects the user's personal details for a card application and posts them to the server. The
 * phone field is prefilled from the stored user and locked, a birthday can be picked from a date
 * dialog, and a tap on submit runs check() before submit(). submit() builds the request map from
 * the form and shows a loading dialog whose dismissal cancels the request. On success it shows a
 * confirmation toast whose dismissal finishes the activity.
 */
package com.branobex.travel.app.activity.mine.card;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.TimeDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;

public class CardApplyforYiDongActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_user_name)
    ClearEditText etUserName;
    @Bind(R.id.et_user_phone)
    ClearEditText etUserPhone;
    @Bind(R.id.et_user_email)
    ClearEditText etUserEmail;
    @Bind(R.id.rb_boy)
    RadioButton rbBoy;
    @Bind(R.id.rb_girl)
    RadioButton rbGirl;
    @Bind(R.id.rg_sex)
    RadioGroup rgSex;
    @Bind(R.id.tv_user_birthday)
    TextView tvUserBirthday;
    @Bind(R.id.et_user_idCard)
    ClearEditText etUserIdCard;
    @Bind(R.id.et_user_address)
    EditText etUserAddress;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * timeDialog is created on the first birthday tap and reused; birthday holds the last date
     * picked there and stays null until one is picked.
     */
    private TimeDialog timeDialog;
    private String birthday;
    private Subscription subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_applyfor_yidong);
        ButterKnife.bind(this);
        addListener();
        etUserPhone.setText(UserCommonData.getInstance().getUserEntity().getPhone());
        // The phone is still read back in check() and submit(), so an account whose stored phone
        // is empty can never pass check().
        etUserPhone.setEnabled(false);
    }

    private void addListener() {
        tvUserBirthday.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        rbBoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    /**
     * Checks name, phone, email, ID card and address in that order and stops at the first empty
     * one with an error toast naming it; birthday and sex are not checked, and only emptiness is
     * tested, not format.
     */
    private boolean check() {
        boolean result = false;
        String name = etUserName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToastDialog("姓名不能为空", ToastDialog.ToastType.Error);
        }else {
            String phone = etUserPhone.getText().toString();
            if(TextUtils.isEmpty(phone)){
                showToastDialog("手机号码不能为空", ToastDialog.ToastType.Error);
            }else {
                String email = etUserEmail.getText().toString();
                if(TextUtils.isEmpty(email)){
                    showToastDialog("邮箱不能为空", ToastDialog.ToastType.Error);
                }else {
                    String idCard = etUserIdCard.getText().toString();
                    if(TextUtils.isEmpty(idCard)){
                        showToastDialog("身份证不能为空", ToastDialog.ToastType.Error);
                    }else {
                        String address = etUserAddress.getText().toString();
                        if(TextUtils.isEmpty(address)){
                            showToastDialog("常住地址不能为空", ToastDialog.ToastType.Error);
                        }else {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    private void submit(){
        Map<String,Object> map = new HashMap<>();
        map.put("name",etUserName.getText().toString());
        map.put("phone",etUserPhone.getText().toString());
        map.put("email",etUserEmail.getText().toString());
        // birthday is sent only when a date was picked, so an untouched picker leaves the key out
        // of the request.
        if(!TextUtils.isEmpty(birthday)){
            map.put("birthday",birthday);
        }
        map.put("idNumber",etUserIdCard.getText().toString());
        map.put("address",etUserAddress.getText().toString());
        // sex is 0 when rb_boy is checked and 1 otherwise, including when neither button is
        // checked and getCheckedRadioButtonId returns -1.
        map.put("sex",rgSex.getCheckedRadioButtonId() == R.id.rb_boy?0:1);
        subscribe = NetWorkManager.getYDApi().ydCard(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The dismiss listener reads the subscribe field only when the dialog
                        // closes, since the field is assigned after subscribe() returns and this
                        // action runs inside that call.
                        showLoadDialog("正在申请", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(subscribe);
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadDialog();
                        // finish() waits for the success toast, which carries a second line of
                        // text, to be dismissed; no list refresh event is posted here.
                        showToastDialog("申请成功", "请等待工作人员审核", ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // On failure the loading dialog is closed and the error is shown, leaving
                        // the form filled so the user can retry.
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });
        subscriptions.add(subscribe);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                if(check()){
                    submit();
                }
                break;
            case R.id.tv_user_birthday:
                // The dialog is created once, so it keeps its listener and its Day time type for
                // later taps; each selection overwrites the label, turns it black and stores the
                // same string in birthday for submit().
                if(timeDialog == null){
                    timeDialog = DialogFactory.createTimeSelectDialog(context, new TimeDialog.OnTimeSelectListener() {
                        @Override
                        public void onSelect(String time) {
                            tvUserBirthday.setText(time);
                            tvUserBirthday.setTextColor(Color.BLACK);
                            birthday = time;
                        }
                    });
                    timeDialog.setTimeType(TimeDialog.TimeType.Day);
                }
                timeDialog.show();
                break;
        }
    }
}
