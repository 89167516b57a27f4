/*
 * Registers a phone account through two requests to the app's API, each composed with
 * SchedulersCompat.applyIoSchedulers. sendCode posts the phone number and, once the server
 * confirms, starts a 60-second countdown that keeps the send button disabled. onClick runs check
 * before regist, so the register request is sent only with every field filled in and matching
 * passwords. Each request shows a loading dialog when it is subscribed, and dismissing that dialog
 * calls unBindSub on that request's subscription. Every subscription, the timer included, is also
 * added to the base class's subscriptions collection.
 */
package com.branobex.travel.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * New account by phone: send an SMS code (then a 60 s wait before sending again), enter the code
 * and the password twice, register. On success the screen closes back to the login screen.
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Input fields from activity_regist; their text is read when the buttons are clicked, not kept
     * in fields of their own.
     */
    private ClearEditText etUserPhone, etCode, etUserPassword, etUserPasswordAgain;
    private Button btnSendcode;

    /**
     * Kept in fields so the dialog's dismiss listener can reach the running request; each new send
     * or register replaces the stored one.
     */
    private Subscription sendCodeSub;
    private Subscription registSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        TitleBar titlebar = (TitleBar) findViewById(R.id.titlebar);
        titlebar.setTitleText("注册");
        etUserPhone = (ClearEditText) findViewById(R.id.et_user_phone);
        etCode = (ClearEditText) findViewById(R.id.et_code);
        etUserPassword = (ClearEditText) findViewById(R.id.et_user_password);
        etUserPasswordAgain = (ClearEditText) findViewById(R.id.et_user_password_again);
        btnSendcode = (Button) findViewById(R.id.btn_sendcode);
        btnSendcode.setOnClickListener(this);
        findViewById(R.id.btn_regist).setOnClickListener(this);
    }

    private void sendCode(String phone) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        // codeType 1 is the registration code (2 is used for a password reset).
        map.put("codeType", "1");
        // The dismiss listener reads sendCodeSub when the dialog closes, by which time subscribe
        // has returned and the field holds this request.
        sendCodeSub = NetWorkManager.getYDApi().sendCode(PostRequestBody.create(map))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog(getString(R.string.modify_sending_verification_code), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(sendCodeSub);
                            }
                        });
                    }
                }).subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Dismissing the dialog here also fires its dismiss listener and so calls
                        // unBindSub; the rest of this method still runs because it is ordinary
                        // code after that call.
                        dismissLoadDialog();
                        showToastDialog(getString(R.string.modify_verification_code_has_been_sent), ToastDialog.ToastType.Success);
                        // The countdown starts only after the server confirms the code was sent; a
                        // failed send leaves the button enabled for another try.
                        startTimer();
                    }

                    @Override
                    public void _onError(ResultException ex) {
                        dismissLoadDialog();
                        showToastDialog(ex);
                    }
                });
        subscriptions.add(sendCodeSub);
    }

    private void startTimer() {
        // Stays disabled for the whole countdown; only the last tick enables it again.
        btnSendcode.setEnabled(false);
        // interval emits 0, 1, 2, ... one per second, the first after one second; take(60) stops
        // after tick 59, so the countdown lasts about 60 s.
        Subscription timer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(60)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        // Tick 59 is the last value take(60) lets through, so this branch restores
                        // the label, the blue colour and the enabled state.
                        if (tick == 59) {
                            btnSendcode.setText(getString(R.string.modify_send_code));
                            btnSendcode.setTextColor(getResources().getColor(R.color.drak_blue));
                            btnSendcode.setEnabled(true);
                        } else {
                            // Shows the seconds left: tick 0 gives 60 and tick 58 gives 2, so the
                            // label counts from 60 down to 2 before it resets.
                            btnSendcode.setText(String.format("%s(%d')", getString(R.string.modify_send_again), 60 - tick));
                            btnSendcode.setTextColor(getResources().getColor(R.color.gray));
                        }
                    }
                });
        subscriptions.add(timer);
    }

    /**
     * Checks phone, code, password (at least 6 characters) and its repetition, in screen order;
     * shows the first problem and returns false.
     */
    private boolean check() {
        String password = etUserPassword.getText().toString();
        String again = etUserPasswordAgain.getText().toString();
        // Zero means no error, since Android resource ids are never 0; the first failed test in
        // the chain sets the message, and later tests are skipped.
        int error = 0;
        if (TextUtils.isEmpty(etUserPhone.getText().toString())) {
            error = R.string.login_phone_number_no_empty;
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            error = R.string.modify_captcha_cannot_be_empty;
        } else if (TextUtils.isEmpty(password)) {
            error = R.string.login_password_no_empty;
        } else if (password.length() < 6) {
            // Length is counted in chars: "12345" fails and "123456" passes.
            error = R.string.modify_password_must_be_larger_than_6;
        } else if (TextUtils.isEmpty(again)) {
            error = R.string.modify_please_enter_your_password_again;
        } else if (!password.equals(again)) {
            error = R.string.modify_same_password;
        }
        if (error != 0) {
            showToastDialog(getString(error), ToastDialog.ToastType.Error);
        }
        return error == 0;
    }

    private void regist() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", etUserPhone.getText().toString());
        map.put("pwd", etUserPassword.getText().toString());
        // Both the password and its repetition are sent, even though check has already made sure
        // they are equal.
        map.put("rightPwd", etUserPasswordAgain.getText().toString());
        map.put("code", etCode.getText().toString());
        registSub = NetWorkManager.getYDApi().regist(PostRequestBody.create(map))
                .compose(SchedulersCompat.<Object>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog(getString(R.string.wt_loading), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(registSub);
                            }
                        });
                    }
                }).subscribe(new BaseHttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadDialog();
                        // The screen finishes only when the success toast is dismissed, which
                        // brings back the previous screen.
                        showToastDialog("注册成功", ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void _onError(ResultException ex) {
                        dismissLoadDialog();
                        showToastDialog(ex);
                    }
                });
        subscriptions.add(registSub);
    }

    @Override
    public void onClick(View v) {
        // Only the send and register buttons have this listener, so any other id here is the
        // register button.
        if (v.getId() == R.id.btn_sendcode) {
            String phone = etUserPhone.getText().toString();
            // Sending a code checks only that the phone field is not empty; the full checks run
            // when registering.
            if (TextUtils.isEmpty(phone)) {
                showToastDialog(getString(R.string.modify_please_enter_mobile_phone_first), ToastDialog.ToastType.Error);
            } else {
                sendCode(phone);
            }
        } else if (check()) {
            regist();
        }
    }
}
