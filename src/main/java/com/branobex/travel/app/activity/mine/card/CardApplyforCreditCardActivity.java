/*
 * Collects a credit-card application and submits it as a card bind. onCreate binds the views and
 * wires the birthday label and the submit button. The birthday comes from a date picker, check
 * stops at the first empty required field with an error toast, and submit posts the form with
 * cardType 1 behind a loading dialog. Once the success toast is closed, the activity posts
 * RefreshCardlistEvent for CardActivity and then finishes.
 */
package com.branobex.travel.app.activity.mine.card;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.event.RefreshCardlistEvent;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.TimeDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;

public class CardApplyforCreditCardActivity extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.et_user_creditcard)
    ClearEditText etUserCreditcard;
    @Bind(R.id.et_user_card)
    ClearEditText etUserCard;
    @Bind(R.id.et_user_address)
    ClearEditText etUserAddress;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Created on the first birthday tap and reused after that.
     */
    private TimeDialog timeDialog;
    /**
     * Set only by the date picker, so it stays null until a date is chosen; check tests this field
     * rather than the label's text.
     */
    private String birthday;
    /**
     * Kept in a field so the loading dialog's dismiss listener can pass the running bind to
     * unBindSub.
     */
    private Subscription subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_applyfor_creditcard);
        // Binding must come before addListener, which calls methods on tvUserBirthday and
        // btnSubmit.
        ButterKnife.bind(this);
        addListener();

    }

    private void addListener() {
        tvUserBirthday.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The request is sent only when every required field is filled.
                if (check()) {
                    submit();
                }
                break;
            case R.id.tv_user_birthday:
                if (timeDialog == null) {
                    timeDialog = DialogFactory.createTimeSelectDialog(context, new TimeDialog.OnTimeSelectListener() {
                        @Override
                        public void onSelect(String time) {
                            birthday = time;
                            tvUserBirthday.setText(time);
                            // Black text marks the label as holding a chosen date.
                            tvUserBirthday.setTextColor(Color.BLACK);

                        }
                    });
                    // The picker is set to day granularity once, when it is created.
                    timeDialog.setTimeType(TimeDialog.TimeType.Day);
                }
                timeDialog.show();

                break;
        }
    }

    /**
     * Checks fields in a fixed order (name, phone, birthday, email, etUserCard, etUserCreditcard,
     * address) and shows the message for the first failure only. Only emptiness is tested:
     * TextUtils.isEmpty is true for null or zero length, so a single space passes.
     */
    private boolean check() {
        String name = etUserName.getText().toString();
        String phone = etUserPhone.getText().toString();
        String email = etUserEmail.getText().toString();
        String card = etUserCard.getText().toString();
        String creditCard = etUserCreditcard.getText().toString();
        String address = etUserAddress.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToastDialog("\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a", ToastDialog.ToastType.Error);
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            showToastDialog("\u7535\u8bdd\u4e0d\u80fd\u4e3a\u7a7a", ToastDialog.ToastType.Error);
            return false;
        }
        if (TextUtils.isEmpty(birthday)) {
            showToastDialog("\u751f\u65e5\u4e0d\u80fd\u4e3a\u7a7a", ToastDialog.ToastType.Error);
            return false;
        }

        if (TextUtils.isEmpty(email)) {
            showToastDialog("\u90ae\u7bb1\u4e0d\u80fd\u4e3a\u7a7a", ToastDialog.ToastType.Error);
            return false;
        }

        if (TextUtils.isEmpty(card)) {
            showToastDialog("\u4f1a\u5458\u5361\u53f7\u4e0d\u80fd\u4e3a\u7a7a", ToastDialog.ToastType.Error);
            return false;
        }
        if (TextUtils.isEmpty(creditCard)) {
            showToastDialog("\u4fe1\u7528\u5361\u53f7\u4e0d\u80fd\u4e3a\u7a7a", ToastDialog.ToastType.Error);
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            showToastDialog("\u6536\u5361\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a", ToastDialog.ToastType.Error);
            return false;
        }

        return true;
    }

    private void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put("name", etUserName.getText().toString());
        params.put("phone", etUserPhone.getText().toString());
        params.put("email", etUserEmail.getText().toString());
        // Sends 0 when rb_boy is checked and 1 otherwise, including when neither button is checked
        // and the group reports -1.
        params.put("sex", rgSex.getCheckedRadioButtonId() == R.id.rb_boy ? 0 : 1);
        // The birthday is sent from the label, which holds the same string stored in birthday
        // after a pick.
        params.put("birthday", tvUserBirthday.getText().toString());
        // Sent as the string "1", the same card type that CardActivity checks before opening this
        // screen.
        params.put("cardType", "1");
        params.put("cardNo", etUserCard.getText().toString());
        params.put("creditNo", etUserCreditcard.getText().toString());
        params.put("address", etUserAddress.getText().toString());
        subscribe = NetWorkManager.getYDApi().cardBind(PostRequestBody.create(params)).compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Dismissing the loading dialog passes subscribe to unBindSub.
                        showLoadDialog("\u6b63\u5728\u7ed1\u5b9a", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(subscribe);
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissLoadDialog();
                        // The refresh event and finish wait until the success toast is dismissed;
                        // the event is posted before finishing, so CardActivity's main-thread
                        // handler receives it.
                        showToastDialog("\u7ed1\u5b9a\u6210\u529f", ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                RxBus.getDefault().post(new RefreshCardlistEvent());
                                CardApplyforCreditCardActivity.this.finish();
                            }
                        });
                    }

                    @Override
                    public void _onError(ResultException exception) {
                        dismissLoadDialog();
                        // On failure the activity does not finish, so the form keeps its input for
                        // another submit.
                        showToastDialog(exception);
                    }
                });
        subscriptions.add(subscribe);
    }
}
