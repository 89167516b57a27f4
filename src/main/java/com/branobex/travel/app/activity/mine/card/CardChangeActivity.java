/*
 * Lets the user change a linked card after a verification code. The intent's cardId and type pick
 * one of two input layouts, which is inflated into fl_main. The send-code button requests a code
 * for the logged-in user's phone and, on success, starts a sixty-second countdown that disables
 * the button. The save button runs check() and then submit(), which posts the card id, the code,
 * and either the new card's last digits or a password. On success the card detail screen is
 * reopened for the same card and this screen closes.
 */
package com.branobex.travel.app.activity.mine.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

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
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class CardChangeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are the values expected in the "type" extra. The code only ever tests for Type_Credit,
     * so any other value, Type_EVCARD included, gets the EVCARD layout, validation and parameters.
     */
    public static final int Type_Credit = 101;
    public static final int Type_EVCARD = 102;

    private int cardId;//卡片unid
    private String cardNo;//联名卡主卡卡号
    private String creditNo;//联名卡号
    /**
     * These hold the handles for the submit request, the countdown and the send-code request. Each
     * one is also added to the inherited subscriptions collection once it is created.
     */
    private Subscription subscribe, timer, sendCodeSub;
    private int type;//卡类型
    /**
     * Set by createCreditCard or createEVcard from the inflated layout. submit reads the code from
     * etCode and startTimer updates btnSendcode, so both depend on one of those builders having
     * run first.
     */
    private ClearEditText etCode;
    private Button btnSendcode;

    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.fl_main)
    FrameLayout fl_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_change);
        ButterKnife.bind(this);
        // 999 marks a missing extra. If either the card id or the type is absent, the activity is
        // finished.
        cardId = getIntent().getIntExtra("cardId", 999);
        type = getIntent().getIntExtra("type", 999);
        if (cardId == 999 || type == 999) {
            finish();
        }
        if (type == Type_Credit) {
            createCreditCard();
        } else {
            createEVcard();
        }
        btnSave.setOnClickListener(this);
    }

    /**
     * 联名卡后4位格式样式
     */
    private void createCreditCard() {
        cardNo = getIntent().getStringExtra("cardNo");
        creditNo = getIntent().getStringExtra("creditNo");
        // fl_main is passed as parent only for layout params, since attachToRoot is false. The
        // view is added to fl_main explicitly at the end, so check and submit can find its fields
        // through fl_main.
        View creditView = LayoutInflater.from(context).inflate(R.layout.layout_card_change_credit, fl_main, false);
        ClearEditText etOldLast = (ClearEditText) creditView.findViewById(R.id.et_old_last);
        ClearEditText etMemberid = (ClearEditText) creditView.findViewById(R.id.et_memberid);
        ClearEditText etNewLast = (ClearEditText) creditView.findViewById(R.id.et_new_last);
        etCode = (ClearEditText) creditView.findViewById(R.id.et_code);
        btnSendcode = (Button) creditView.findViewById(R.id.btn_sendcode);
        // Shows only the last four characters, e.g. "6222001234" gives "1234". A null or empty
        // number, or one of four characters or fewer, shows a single space instead.
        if (!TextUtils.isEmpty(creditNo) && creditNo.length() > 4) {
            etOldLast.setText(creditNo.substring(creditNo.length() - 4));
        } else {
            etOldLast.setText(" ");
        }
        // The old digits and the member id are for display only. The user types just the new last
        // digits and the code.
        etOldLast.setEnabled(false);
        etMemberid.setText(cardNo);
        etMemberid.setEnabled(false);
        btnSendcode.setOnClickListener(this);
        ((FrameLayout) findViewById(R.id.fl_main)).addView(creditView);
    }

    /**
     * evcard卡密码格式样式
     */
    private void createEVcard() {
        View evView = LayoutInflater.from(context).inflate(R.layout.layout_card_change_evcard, fl_main, false);
        ClearEditText etNew = (ClearEditText) evView.findViewById(R.id.et_new);
        ClearEditText etPassword = (ClearEditText) evView.findViewById(R.id.et_password);
        etCode = (ClearEditText) evView.findViewById(R.id.et_code);
        btnSendcode = (Button) evView.findViewById(R.id.btn_sendcode);
        // Prefilled with the logged-in user's phone and locked, so the only inputs on this layout
        // are the password and the code.
        etNew.setText(UserCommonData.getInstance().getUserEntity().getPhone());
        etNew.setEnabled(false);
        btnSendcode.setOnClickListener(this);
        ((FrameLayout) findViewById(R.id.fl_main)).addView(evView);
    }

    /**
     * 校验格式
     */
    private boolean check() {
        // Checks only that the fields are non-empty, not their length or whether they are digits.
        // The first empty field shows an error toast and ends the check with false.
        if (type == Type_Credit) {
            String newLast = ((EditText) fl_main.findViewById(R.id.et_new_last)).getText().toString();
            if (TextUtils.isEmpty(newLast)) {
                showToastDialog("新联名卡末4位不能为空", ToastDialog.ToastType.Error);
                return false;
            }
            String code = ((EditText) fl_main.findViewById(R.id.et_code)).getText().toString();
            if (TextUtils.isEmpty(code)) {
                showToastDialog("验证码不能为空", ToastDialog.ToastType.Error);
                return false;
            }
        } else {
            String password = ((EditText) fl_main.findViewById(R.id.et_password)).getText().toString();
            if (TextUtils.isEmpty(password)) {
                showToastDialog("密码不能为空", ToastDialog.ToastType.Error);
                return false;
            }
            String code = ((EditText) fl_main.findViewById(R.id.et_code)).getText().toString();
            if (TextUtils.isEmpty(code)) {
                showToastDialog("验证码不能为空", ToastDialog.ToastType.Error);
                return false;
            }
        }
        return true;
    }

    private void submit() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cardId", cardId);
        // etCode comes from whichever layout was inflated. newCardNo is sent only for credit
        // cards, because et_new_last exists only in that layout; loginPwd only for EVCARD.
        params.put("code", etCode.getText().toString());
        if (type == Type_Credit) {
            params.put("newCardNo", ((EditText) fl_main.findViewById(R.id.et_new_last)).getText().toString());
        } else {
            params.put("loginPwd", ((EditText) fl_main.findViewById(R.id.et_password)).getText().toString());
        }
        // doOnSubscribe shows the loading dialog when the request starts. Dismissing that dialog
        // by any means calls unBindSub on the request, including the dismissLoadDialog calls in
        // the success and error handlers.
        subscribe = NetWorkManager.getYDApi().changeCard(PostRequestBody.create(params))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog("正在提交", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(subscribe);
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Closes the loading dialog and then shows the success toast. The screen
                        // change waits until the user dismisses that toast.
                        dismissLoadDialog();
                        showToastDialog("提交成功", ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
//                                    CardDetailActivity2以上全部关闭
                                finishActivity(CardDetailActivity2.class);
                                // After the detail screens are closed, a new CardDetailActivity2
                                // is opened for the same cardId, and then this screen finishes.
                                Intent intent = new Intent(context, CardDetailActivity2.class);
                                intent.putExtra("cardId", cardId);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Closes the loading dialog and shows the message carried by the
                        // ResultException. The form stays filled so the user can retry.
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The code goes to the logged-in user's phone, not to a number typed on this screen.
        // codeType is sent as the fixed string "3".
        params.put("phone", UserCommonData.getInstance().getUserEntity().getPhone());
        params.put("codeType", "3");
        sendCodeSub = NetWorkManager.getYDApi().sendCode(PostRequestBody.create(params))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Dismissing this dialog cancels the send-code request if it is still
                        // running. The null and isUnsubscribed checks cover a dismissal that comes
                        // after the request has already finished.
                        showLoadDialog("正在发送验证码", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (sendCodeSub != null && !sendCodeSub.isUnsubscribed()) {
                                    sendCodeSub.unsubscribe();
                                }
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        dismissLoadDialog();
                        showToastDialog("验证码已发送", ToastDialog.ToastType.Success);
                        // The countdown begins only after the server accepts the request. On
                        // error, no timer starts and the button stays as it was.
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

    /**
     * 开启验证码计时
     */
    private void startTimer() {
        // interval emits 0, 1, 2 and so on, starting one second after subscribing, and take(60)
        // stops after value 59. The countdown therefore lasts about sixty seconds, and its first
        // update comes one second after it starts.
        timer = Observable.interval(1, TimeUnit.SECONDS)       //每隔一秒发送一条消息
                .observeOn(AndroidSchedulers.mainThread())  //在主线程中执行
                .take(60)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Value 59 is the last tick and restores the button. Earlier ticks show 60
                        // - aLong, e.g. tick 0 shows 60 and tick 58 shows 2, with the button
                        // greyed and disabled.
                        if (aLong == 59) {
                            btnSendcode.setText("获取验证码");
                            btnSendcode.setTextColor(getResources().getColor(R.color.drak_blue));
                            btnSendcode.setEnabled(true);
                        } else {
                            btnSendcode.setText(String.format("再次发送(%d')", 60 - aLong));
                            btnSendcode.setTextColor(getResources().getColor(R.color.gray));
                            btnSendcode.setEnabled(false);
                        }
                    }
                });
        subscriptions.add(timer);
    }

    @Override
    public void onClick(View v) {
        // The save button and the send-code button of either layout both route here by view id.
        switch (v.getId()) {
            case R.id.btn_sendcode:
                sendCode();
                break;
            case R.id.btn_save:
                // submit runs only when check passes, so no request is sent with an empty code or
                // an empty required field.
                if (check()) {
                    submit();
                }
                break;
            default:
                break;
        }
    }
}
