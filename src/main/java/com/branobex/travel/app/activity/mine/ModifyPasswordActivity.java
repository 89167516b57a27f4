/*
 * Password reset screen driven by two buttons. The send-code button requests a verification code
 * for the typed phone, and the modify button submits the phone, new password and code to the
 * modifyPassword API. After a code is sent, startTimer runs a countdown on the send button through
 * the timer subscription. Each request is stored in its own field so that its loading dialog's
 * dismiss listener can unsubscribe it, and every subscription is also added to the base class's
 * subscriptions. A successful change closes the screen after the success toast is dismissed.
 */
package com.branobex.travel.app.activity.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.et_user_phone)
    ClearEditText etUserPhone;
    @Bind(R.id.et_user_password)
    ClearEditText etUserPassword;
    @Bind(R.id.et_user_password_again)
    ClearEditText etUserPasswordAgain;
    @Bind(R.id.et_code)
    ClearEditText etCode;
    @Bind(R.id.btn_sendcode)
    Button btnSendcode;
    @Bind(R.id.btn_modify)
    Button btnModify;

    /**
     * Current send-code request, cancelled from its loading dialog's dismiss listener.
     */
    private Subscription sendCodeSub;
    /**
     * Current modify request, cancelled the same way from its own loading dialog.
     */
    private Subscription modifySub;
    /**
     * Countdown subscription, started after each successful send.
     */
    private Subscription timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);

        ButterKnife.bind(this);

        btnModify.setOnClickListener(this);
        btnSendcode.setOnClickListener(this);

    }

    /**
     * Called only from onClick after the phone field has passed the emptiness check. The phone is
     * sent as typed, with no format check.
     */
    private void sendCode(String phone) {
        Map<String,Object> map=new HashMap<String, Object>();
        map.put("phone",phone);
        map.put("codeType","2");
        sendCodeSub= NetWorkManager.getYDApi().sendCode(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog(getString(R.string.modify_sending_verification_code), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The null check covers a dismissal before the assignment above,
                                // since sendCodeSub is set only after subscribe returns. The
                                // unsubscribed check skips a request that has already ended.
                                if (sendCodeSub != null && !sendCodeSub.isUnsubscribed()) {
                                    sendCodeSub.unsubscribe();
                                }
                            }
                        });
                    }
                }).subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Both outcomes close the loading dialog before showing a toast.
                        dismissLoadDialog();
                        showToastDialog(getString(R.string.modify_verification_code_has_been_sent), ToastDialog.ToastType.Success);
                        // The countdown starts only after the server accepts the request; on an
                        // error the button is left unchanged.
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
        // interval emits 0, 1, 2 and so on, one value per second, and take(60) stops after the
        // value 59, so the countdown lasts 60 seconds. Results are moved to the main thread
        // because the callback changes the button.
        timer = Observable.interval(1, TimeUnit.SECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .take(60)
                          .subscribe(new Action1<Long>() {
                              @Override
                              public void call(Long aLong) {

                                  // The last tick, 59, restores the button's label, colour and
                                  // enabled state. Each earlier tick n disables the button and
                                  // shows 60 - n, so the label reads 60 at the first second and
                                  // counts down to 2 at the 59th, and the button is restored at
                                  // the 60th.
                                  if (aLong == 59) {
                                      btnSendcode.setText(getString(R.string.modify_send_code));
                                      btnSendcode.setTextColor(getResources().getColor(R.color.drak_blue));
                                      btnSendcode.setEnabled(true);
                                  } else {
                                      // For example, tick 10 shows the send-again text followed by
                                      // (50').
                                      btnSendcode.setText(String.format("%s(%d')", getString(R.string.modify_send_again), 60 - aLong));
                                      btnSendcode.setTextColor(getResources().getColor(R.color.gray));
                                      btnSendcode.setEnabled(false);
                                  }

                              }
                          });
        subscriptions.add(timer);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing its message: phone,
     * password, password length, repeated password, match, then code.
     */
    private boolean check() {
        boolean isValid = false;

        String phone = etUserPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {

            showToastDialog(getString(R.string.login_phone_number_no_empty),ToastDialog.ToastType.Error);

        } else {
            String password = etUserPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {

                showToastDialog(getString(R.string.login_password_no_empty), ToastDialog.ToastType.Error);

            } else {
                // Length is counted in chars, so "abc12" with 5 is rejected and "abc123" with 6
                // passes.
                if (password.length() < 6) {

                    showToastDialog(getString(R.string.modify_password_must_be_larger_than_6), ToastDialog.ToastType.Error);


                } else {
                    String checkPassword = etUserPasswordAgain.getText().toString();
                    if (TextUtils.isEmpty(checkPassword)) {


                        showToastDialog(getString(R.string.modify_please_enter_your_password_again),ToastDialog.ToastType.Error);

                    } else {
                        // The comparison is exact and case-sensitive, so "Abc123" and "abc123" do
                        // not match.
                        if (!password.equals(checkPassword)) {

                            showToastDialog(getString(R.string.modify_same_password), ToastDialog.ToastType.Error);

                        } else {
                            String code = etCode.getText().toString();
                            if (TextUtils.isEmpty(code)) {

                                showToastDialog(getString(R.string.modify_captcha_cannot_be_empty),ToastDialog.ToastType.Error);

                            } else {
                                isValid = true;
                            }
                        }
                    }
                }
            }
        }

        return isValid;
    }

    /**
     * Only the first password is sent; the repeated one is used by check alone.
     */
    private void modify() {
        Map<String,Object> map=new HashMap<String, Object>();
        map.put("phone",etUserPhone.getText().toString());
        map.put("pwd",etUserPassword.getText().toString());
        map.put("code",etCode.getText().toString());
        modifySub=NetWorkManager.getYDApi().modifyPassword(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog(getString(R.string.wt_loading), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Same guard as in sendCode, for the same reason.
                                if (modifySub != null && !modifySub.isUnsubscribed()) {
                                    modifySub.unsubscribe();
                                }
                            }
                        });
                    }
                }).subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissLoadDialog();
                        // finish runs when the success toast is dismissed, not when it appears.
                        showToastDialog(ModifyPasswordActivity.this.getString(R.string.modify_success), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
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
        subscriptions.add(modifySub);

    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id selects the action.
        switch (v.getId()) {
            case R.id.btn_modify:

                if (check()) {
                    modify();
                }

                break;
            case R.id.btn_sendcode:

                // Sending a code needs only a non-empty phone; the password and code fields are
                // not checked here.
                String phone = etUserPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToastDialog(getString(R.string.modify_please_enter_mobile_phone_first),ToastDialog.ToastType.Error);
                } else {
                    sendCode(phone);
                }

                break;
            default:
                break;
        }
    }
}
