/*
 * Feedback form that checks three text fields and posts them to the feedback API. A click on the
 * submit button runs check, which shows an error for the first empty field, and only a fully
 * filled form reaches submit. submit builds the request body and shows a loading dialog whose
 * dismissal cancels the request through the sub field. On success it closes the screen once the
 * success toast is dismissed.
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
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_content)
    ClearEditText etContent;
    @Bind(R.id.et_user_email)
    ClearEditText etUserEmail;
    @Bind(R.id.et_user_phone)
    ClearEditText etUserPhone;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * The latest feedback request, read by the loading dialog's dismiss listener so the request
     * can be cancelled.
     */
    private Subscription sub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // Fields bind from the activity's own content view, so this must follow setContentView and
        // come before btnSubmit is used.
        ButterKnife.bind(this);

        btnSubmit.setOnClickListener(this);
    }

    private boolean check() {
        boolean isValid = false;

        String content = etContent.getText().toString();
        String email = etUserEmail.getText().toString();
        String phone = etUserPhone.getText().toString();

        // Fields are checked in the order content, email, phone, so with all three empty only the
        // content message appears. Emptiness is the only test, and the email and phone text are
        // not checked for format.
        if (TextUtils.isEmpty(content)) {
            showToastDialog(getString(R.string.mine_feedback_content_no_empty), ToastDialog.ToastType.Error);
        } else if (TextUtils.isEmpty(email)) {
            showToastDialog(getString(R.string.mine_feedback_email_no_empty), ToastDialog.ToastType.Error);
        } else if (TextUtils.isEmpty(phone)) {
            showToastDialog(getString(R.string.mine_feedback_phone_no_empty),ToastDialog.ToastType.Error);
        } else {
            isValid = true;
        }

        return isValid;
    }

    private void submit() {
        Map<String,Object> map=new HashMap<String, Object>();
        // The phone field is sent under the key mobile, alongside content and email.
        map.put("mobile",etUserPhone.getText().toString());
        map.put("content",etContent.getText().toString());
        map.put("email",etUserEmail.getText().toString());
        sub= NetWorkManager.getYDApi().feedback(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog(getString(R.string.mine_feedback_submitting), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(sub);
                            }
                        });
                    }
                }).subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissLoadDialog();
                        // finish waits until the user dismisses the success toast, so the message
                        // stays on screen before the activity closes.
                        showToastDialog(getString(R.string.mine_order_detail_submit_success), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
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
        subscriptions.add(sub);
    }

    @Override
    public void onClick(View v) {
        // Only btnSubmit is registered with this listener, so the view id is not checked.
        if (check()) {
            submit();
        }
    }
}
