/*
 * Lets the signed-in user bind a card by entering a password and an SMS verification code, with
 * the top field prefilled from the stored user's phone and locked. The send-code button posts the
 * phone number, and on success it starts a 60-second countdown that keeps the button disabled. The
 * submit button runs check() and, only if it passes, posts the password and code. Both requests
 * show a loading dialog whose dismissal cancels them, and a successful bind posts a
 * RefreshCardlistEvent on RxBus before the activity finishes.
 */
package com.branobex.travel.app.activity.mine.card;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.event.RefreshCardlistEvent;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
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

public class CardApplyforEVCARDActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_user_name)
    ClearEditText etUserName;
    @Bind(R.id.et_user_password)
    ClearEditText etUserPassword;
    @Bind(R.id.et_user_code)
    ClearEditText etUserCode;
    @Bind(R.id.btn_sendcode)
    Button btnSendcode;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * sendCodeSub and subscribe hold the running requests so their loading dialogs can cancel
     * them, and timer holds the countdown started by startTimer().
     */
    private Subscription sendCodeSub,subscribe,timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_applyfor_evcard);
        ButterKnife.bind(this);
        addListener();
        // The account phone is shown but disabled; submit() never reads this field, and sendCode()
        // takes the phone from UserCommonData again.
        etUserName.setText(UserCommonData.getInstance().getUserEntity().getPhone());
        etUserName.setEnabled(false);
    }

    private void addListener() {
        btnSubmit.setOnClickListener(this);
        btnSendcode.setOnClickListener(this);
    }

    /**
     * Checks the password first and then the code, shows an error toast only for the first empty
     * one, and returns true only when both are non-empty.
     */
    private boolean check() {
        boolean result = false;
        String password = etUserPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToastDialog("密码不能为空", ToastDialog.ToastType.Error);
        }else {
            String code = etUserCode.getText().toString();
            if(TextUtils.isEmpty(code)){
                showToastDialog("验证码不能为空", ToastDialog.ToastType.Error);
            }else {
                result = true;
            }
        }
        return result;
    }

    private void submit(){
        Map<String,Object> map = new HashMap<>();
        // cardType is a fixed string, sent with the password and code exactly as typed, with no
        // trimming.
        map.put("cardType","2");
        map.put("loginPwd",etUserPassword.getText().toString());
        map.put("validateCode",etUserCode.getText().toString());
        subscribe = NetWorkManager.getYDApi().cardBind(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The dismiss listener reads the subscribe field when the dialog closes
                        // rather than capturing it, because the field is assigned only after
                        // subscribe() returns, while this action runs during that call.
                        showLoadDialog("正在绑定", new DialogInterface.OnDismissListener() {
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
                        // The list refresh and finish() wait for the success toast to be
                        // dismissed, so the user sees the confirmation before leaving.
                        showToastDialog("绑定成功", ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                //通知卡列表更新
                                RxBus.getDefault().post(new RefreshCardlistEvent());
                                finish();
                            }
                        });
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });
        subscriptions.add(subscribe);
    }

    private void sendCode(){
        Map<String,Object> map = new HashMap<>();
        map.put("phone", UserCommonData.getInstance().getUserEntity().getPhone());
        // codeType is a fixed string, and the phone comes from the stored user entity rather than
        // from the disabled field.
        map.put("codeType","2");
        sendCodeSub = NetWorkManager.getYDApi().sendCode(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog("正在发送验证码", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Guards against a null or already-finished subscription, so
                                // dismissing the dialog after the request has ended does nothing.
                                if(sendCodeSub != null && !sendCodeSub.isUnsubscribed()){
                                    sendCodeSub.unsubscribe();
                                }
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadDialog();
                        showToastDialog("验证码已发送", ToastDialog.ToastType.Success);
                        // The countdown starts only after the server accepts the send request; on
                        // error the button is left unchanged.
                        startTimer();
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });
        subscriptions.add(sendCodeSub);
    }

    private void startTimer() {
        // interval emits 0, 1, 2 and so on, one per second, and take(60) stops after 59, so the
        // countdown lasts 60 seconds; observeOn moves each tick to the main thread so the button
        // can be updated.
        timer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(60)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Tick 59 is the last one and restores the button; earlier ticks show 60 -
                        // aLong seconds, so tick 0 shows 60 and tick 58 shows 2.
                        if (aLong == 59) {
                            btnSendcode.setText("获取验证码");
                            btnSendcode.setTextColor(getResources().getColor(R.color.drak_blue));
                            btnSendcode.setEnabled(true);
                        } else {
                            btnSendcode.setText(String.format("再次发送(%d')", (60 - aLong)));
                            btnSendcode.setTextColor(getResources().getColor(R.color.gray));
                            btnSendcode.setEnabled(false);
                        }
                    }
                });
        subscriptions.add(timer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sendcode:
                sendCode();
                break;
            case R.id.btn_submit:
                if(check()){
                    submit();
                }
                break;
        }
    }
}
