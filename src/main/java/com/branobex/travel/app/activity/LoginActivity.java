/*
 * Runs the phone-and-password login screen: the fields are prefilled from the credentials saved in
 * SharePrefs, and the login button validates the input before sending it to the login API. A
 * successful login stores the token and user in UserCommonData, announces the new status through
 * RxBus and closes the screen. Error code 6000 keeps the returned session and offers to bind this
 * device through bindPhone, while 6001 only shows a notice. Loading dialogs double as cancel
 * controls, because dismissing one unsubscribes the running request.
 */
package com.branobex.travel.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.PhoneUtils;
import com.igexin.sdk.PushManager;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.mine.ModifyPasswordActivity;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.bean.UserEntity;
import com.branobex.travel.app.event.LoginStatusEvent;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.SharePrefs;
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.dialog.ConfirmationDialog;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_phone) ClearEditText etPhone;
    @Bind(R.id.et_password) ClearEditText etPassword;
    @Bind(R.id.tv_regist) TextView tvRegist;
    @Bind(R.id.tv_forgot_password) TextView tvForgotPassword;
    @Bind(R.id.btn_login) Button btnLogin;

    /**
     * Current login request, read by the loading dialog's dismiss listener so that it can be
     * cancelled.
     */
    private Subscription sub;
    /**
     * Current device-binding request, cancelled the same way.
     */
    private Subscription bindPhoneSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        btnLogin.setOnClickListener(this);
        tvRegist.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);

        // Reads the keys that LaunchActivity and login write, so the last accepted credentials
        // appear prefilled.
        String lastName = SharePrefs.get(context, "LastLoginUser_name", "");
        String lastPsw = SharePrefs.get(context, "LastLoginUser_psw", "");
        if (!TextUtils.isEmpty(lastName)) {
            etPhone.setText(lastName);
        }
        if (!TextUtils.isEmpty(lastPsw)) {
            etPassword.setText(lastPsw);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (check()) {
                    login(etPhone.getText().toString(), etPassword.getText().toString());
                }
                break;

            case R.id.tv_forgot_password:
                startActivity(new Intent(context, ModifyPasswordActivity.class));
                break;

            case R.id.tv_regist:
                startActivity(new Intent(context, RegistActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Checks the phone first, then the password, showing an error toast only for the first empty
     * one. Returns true only when both are non-empty.
     */
    private boolean check() {
        boolean enable = false;
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DialogFactory.createToastDialog(context, getString(R.string.login_phone_number_no_empty), ToastDialog.ToastType.Error).show();
        } else if (TextUtils.isEmpty(password)) {
            DialogFactory.createToastDialog(context, getString(R.string.login_password_no_empty), ToastDialog.ToastType.Error).show();
        } else {
            enable = true;
        }
        return enable;
    }

    /**
     * Sends the same request fields as the startup login, with a loading dialog tied to the
     * request.
     */
    private void login(final String phone, final String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", password);
        map.put("osType", "android");
        map.put("clientId", PushManager.getInstance().getClientid(this));
        map.put("mac", PhoneUtils.getIMEI());
        sub = NetWorkManager.getYDApi().login(PostRequestBody.create(map)).compose(SchedulersCompat.<UserEntity>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog(getString(R.string.login_login), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (sub != null && !sub.isUnsubscribed()) {
                                    sub.unsubscribe();
                                }
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity entity) {
                        // Credentials are saved only after the server accepts them, so the prefill
                        // in onCreate shows the last working pair.
                        SharePrefs.set(context, "LastLoginUser_name", phone);
                        SharePrefs.set(context, "LastLoginUser_psw", password);
                        String session = entity.getToken();
                        UserCommonData.getInstance().setToken(session);
                        UserCommonData.getInstance().setUserEntity(entity);
                        dismissLoadDialog();
                        // The login event is posted and the screen closed only when the success
                        // toast is dismissed. By then the token and user are already in
                        // UserCommonData for any listener that reads them.
                        DialogFactory.createToastDialog(context, getString(R.string.login_success), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                RxBus.getDefault().post(new LoginStatusEvent(LoginStatusEvent.LoginStatus_Login, UserCommonData.getInstance().getUserEntity()));
                                finish();
                            }
                        }).show();
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Code 6000 carries a user in the error data, which is stored like a
                        // successful login before the bind prompt appears.
                        if (e.getErrCode().equals("6000")) {
                            //未绑定
                            UserEntity entity = JsonUtil.objectFromJson(e.getData(), UserEntity.class);
                            SharePrefs.set(context, "LastLoginUser_name", phone);
                            SharePrefs.set(context, "LastLoginUser_psw", password);
                            String session = entity.getToken();
                            UserCommonData.getInstance().setToken(session);
                            UserCommonData.getInstance().setUserEntity(entity);
                            dismissLoadDialog();
                            DialogFactory.createAlertDialog(context, getString(R.string.login_bind_hint_title)
                                    , getString(R.string.login_bind_hint_detail), new ConfirmationDialog.OnButtonClickListener() {
                                        @Override
                                        public void onConfirmationClick() {
                                            bindPhone();
                                        }

                                        // Declining the bind drops the session just stored through
                                        // logout and closes the screen.
                                        @Override
                                        public void onCanelClick() {
                                            UserCommonData.getInstance().logout();
                                            finish();
                                        }
                                    }).show();
                        }else if (e.getErrCode().equals("6001")){
                            // Code 6001 shows a simple notice whose buttons do nothing, leaving
                            // the user on the login screen.
                            dismissLoadDialog();
                            ConfirmationDialog dialog=DialogFactory.createAlertDialog(context, getString(R.string.login_bind_hint_title_2)
                                    , getString(R.string.login_bind_hint_detail_2), new ConfirmationDialog.OnButtonClickListener() {
                                @Override
                                public void onConfirmationClick() {

                                }

                                @Override
                                public void onCanelClick() {

                                }
                            });
                            dialog.setType(ConfirmationDialog.ConfirmationType.Simple);
                            dialog.show();
                        } else {
                            // Any other code dismisses the loader and shows the server error in a
                            // toast.
                            dismissLoadDialog();
                            showToastDialog(e);
                        }
                    }
                });
        subscriptions.add(sub);
    }


    /**
     * Binds the push client id and the stored IMEI to the session held in UserCommonData. When the
     * push client id is empty, no request is sent and an error toast is shown instead.
     */
    private void bindPhone() {
        String clientId = PushManager.getInstance().getClientid(this);
        if (!TextUtils.isEmpty(clientId)) {
            Map<String, Object> map = new HashMap<>();
            map.put("clientId", clientId);
            // Here the IMEI comes from UserCommonData, not from PhoneUtils as in login.
            map.put("mac",UserCommonData.getInstance().getImei());
            bindPhoneSub = NetWorkManager.getYDApi().bindPhone(PostRequestBody.create(map))
                    .compose(SchedulersCompat.<UserEntity>applyIoSchedulers())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The same cancel-on-dismiss rule as login, applied to bindPhoneSub.
                            showLoadDialog(getString(R.string.login_binding), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (bindPhoneSub != null && !bindPhoneSub.isUnsubscribed()) {
                                        bindPhoneSub.unsubscribe();
                                    }
                                }
                            });
                        }
                    }).subscribe(new BaseHttpResultSubscriber<UserEntity>() {
                        @Override
                        public void onSuccess(UserEntity entity) {
                            dismissLoadDialog();
                            // Either button of the success dialog closes the screen.
                            DialogFactory.createAlertDialog(context, getString(R.string.login_bind_hint_title_3)
                                    , getString(R.string.login_bind_hint_detail_3), new ConfirmationDialog.OnButtonClickListener() {
                                        @Override
                                        public void onConfirmationClick() {
                                            finish();
                                        }

                                        @Override
                                        public void onCanelClick() {
                                            finish();
                                        }
                                    }).show();
                        }

                        @Override
                        public void _onError(ResultException e) {
                            // On failure the screen stays open and shows the error in a toast.
                            dismissLoadDialog();
                            showToastDialog(e);
                        }
                    });
            subscriptions.add(bindPhoneSub);
        }else{
            showToastDialog(getString(R.string.login_bind_device_id_empty), ToastDialog.ToastType.Error);
        }
    }
}
