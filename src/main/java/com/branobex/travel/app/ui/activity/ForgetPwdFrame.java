/*
 * Collects a mobile number, a verification code and a new password entered twice, then requests a
 * verification code and a password update through the TravelModule service wrapper. Both requests
 * pass this activity as the IResultReceiver, and receiveResult tells the two replies apart by
 * their task mark class. A 60-second CountDownTimer keeps the get-code control locked after a code
 * is sent. Text watchers keep the clear icons and the confirm button background in step with the
 * fields. Views must be bound in onCreate before initView attaches the watchers.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.task.mark.UpdatePwdTaskMark;
import com.branobex.travel.core.task.mark.VerifyCodeTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

public class ForgetPwdFrame extends BaseActivity implements View.OnClickListener, IResultReceiver {
    @Bind(R.id.pwd_forget_mobile)
    EditText pwdForgetMobile;
    @Bind(R.id.mobile_clear)
    ImageView mobileClear;
    @Bind(R.id.pwd_new_content)
    EditText pwdNewContent;
    @Bind(R.id.pwd_clear)
    ImageView pwdClear;
    @Bind(R.id.pwd_new_content_again)
    EditText pwdNewContentAgain;
    @Bind(R.id.pwd_clear_again)
    ImageView pwdClearAgain;
    @Bind(R.id.pwd_verify_get)
    TextView pwdVerifyGet;
    @Bind(R.id.verify_code)
    EditText verifyCode;
    @Bind(R.id.confirm_btn)
    Button button;
    /**
     * Set in onCreate; supplies the task mark pool and the service wrapper for both requests.
     */
    private TravelModule travelModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwd_forget_frame);
        // Must run after setContentView and before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        travelModule = imContext.getTravelModule();
        // A missing extra defaults to 0, which gives the forget title; any other value gives the
        // other toolbar title.
        int verifyType = getIntent().getIntExtra("verify_code_type", 0);
        if(verifyType ==0){
            setToolbarTitle(getString(R.string.pwd_toolbar_forget_title));
        }else{
            setToolbarTitle(getString(R.string.pwd_toolbar_title));
        }
        initView();
    }

    private void initView() {
        // Each of these inputs gets a CommonTextWatcher before its own visibility watcher, and
        // every registered watcher runs on each change, so the button background is recomputed on
        // any edit of the four fields; verifyCode has only the common watcher.
        pwdForgetMobile.addTextChangedListener(new CommonTextWatcher());
        pwdNewContent.addTextChangedListener(new CommonTextWatcher());
        pwdNewContentAgain.addTextChangedListener(new CommonTextWatcher());
        verifyCode.addTextChangedListener(new CommonTextWatcher());

        pwdForgetMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the field has text, so emptying the field
                // through mobileClear hides the icon again.
                String currentMobile = pwdForgetMobile.getText().toString();
                if (!StringUtil.isEmptyString(currentMobile)) {
                    mobileClear.setVisibility(View.VISIBLE);
                } else {
                    mobileClear.setVisibility(View.GONE);
                }
            }
        });
        pwdNewContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPwd = pwdNewContent.getText().toString();
                if (!StringUtil.isEmptyString(newPwd)) {
                    pwdClear.setVisibility(View.VISIBLE);
                } else {
                    pwdClear.setVisibility(View.GONE);
                }
            }
        });
        pwdNewContentAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPwdAgain = pwdNewContentAgain.getText().toString();
                if (!StringUtil.isEmptyString(newPwdAgain)) {
                    pwdClearAgain.setVisibility(View.VISIBLE);
                } else {
                    pwdClearAgain.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Also reached through the binder's debounced listeners; it dispatches on view id, and any
     * other id does nothing. Clearing a field with setText("") fires its watchers, which hide its
     * clear icon and update the button background.
     */
    @OnClick({R.id.pwd_verify_get, R.id.confirm_btn, R.id.pwd_clear, R.id.pwd_clear_again, R.id.mobile_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                confirmClick();
                break;
            case R.id.pwd_verify_get:
                getVerifyClick();
                break;
            case R.id.mobile_clear:
                pwdForgetMobile.setText("");
                break;
            case R.id.pwd_clear:
                pwdNewContent.setText("");
                break;
            case R.id.pwd_clear_again:
                pwdNewContentAgain.setText("");
                break;
        }

    }

    private void getVerifyClick() {
        String mobile = pwdForgetMobile.getText().toString().trim();
        if (StringUtil.isEmptyString(mobile)) {
            Toast.makeText(this, getString(R.string.account_mobile_empty), Toast.LENGTH_SHORT).show();
        } else {
            getVerifyCode(mobile);
        }
    }

    private void getVerifyCode(String mobile) {
        // Disabled before sending so the code cannot be requested twice while a request is
        // pending; receiveResult re-enables it on failure, and the timer's onFinish re-enables it
        // after success.
        pwdVerifyGet.setEnabled(false);
        VerifyCodeTaskMark aTaskMark = travelModule.getTaskMarkPool().getVerifyCodeTaskMark();
        travelModule.getServiceWrapper().getVerifyCode(this, aTaskMark, mobile, "2");
    }


    private void confirmClick() {
        // All four inputs are trimmed here, while CommonTextWatcher counts the raw length, so a
        // password made only of spaces turns the button background to enabled yet is rejected here
        // as empty.
        String mobile = pwdForgetMobile.getText().toString().trim();
        String verifyCode = this.verifyCode.getText().toString().trim();
        String newPwd = pwdNewContent.getText().toString().trim();
        String newPwdAgain = pwdNewContentAgain.getText().toString().trim();

        // The checks run in this order and only the first failing one shows a toast: mobile, code,
        // new password, repeat, then equality; for example "abc" and "abd" pass the empty checks
        // and fail on equality.
        if (StringUtil.isEmptyString(mobile)) {
            Toast.makeText(this, getString(R.string.account_mobile_empty), Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmptyString(verifyCode)) {
            Toast.makeText(this, getString(R.string.account_verify_code_empty), Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmptyString(newPwd)) {
            Toast.makeText(this, getString(R.string.login_password_new_hint), Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmptyString(newPwdAgain)) {
            Toast.makeText(this, getString(R.string.login_password_new_again_hint), Toast.LENGTH_SHORT).show();
        } else if (!newPwd.equals(newPwdAgain)) {
            Toast.makeText(this, getString(R.string.account_pwd_not_equal), Toast.LENGTH_SHORT).show();
        } else {
            confirmSubmit(mobile, newPwd, newPwdAgain, verifyCode);
        }
    }


    /**
     * rightPwd is the repeated password, already checked equal to newPwd, and it is passed on as a
     * separate argument.
     */
    private void confirmSubmit(String mobile, String newPwd, String rightPwd, String verifyCode) {
        UpdatePwdTaskMark aTaskMark = travelModule.getTaskMarkPool().getUpdatePwdTaskMark();
        travelModule.getServiceWrapper().updatePwd(this, aTaskMark, mobile, newPwd, rightPwd, verifyCode);
    }

    @Override
    public void receiveResult(ATaskMark aTaskMark, ActionException e, Object o) {
        // Status 0 is handled as success: the countdown starts and the get-code control stays
        // disabled until it ends. Any other status enables the control again and shows the
        // exception's message.
        if (aTaskMark instanceof VerifyCodeTaskMark) {
            if (aTaskMark.getTaskStatus() == 0) {
                timer.start();
                Toast.makeText(imContext, getString(R.string.account_get_verify_success), Toast.LENGTH_SHORT).show();
            } else {
                pwdVerifyGet.setEnabled(true);
                Toast.makeText(imContext, e.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // A successful update closes the screen; a failed one leaves every input as it was, so the
        // user can retry.
        if (aTaskMark instanceof UpdatePwdTaskMark) {
            if (aTaskMark.getTaskStatus() == 0) {
                Toast.makeText(imContext, getString(R.string.account_update_pwd_success), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(imContext, e.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs for 60 seconds and ticks every second; each tick shows the whole seconds left, so 59400
     * ms remaining divided by 1000 shows 59.
     */
    private CountDownTimer timer = new CountDownTimer(60*1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            pwdVerifyGet.setText(getString(R.string.account_verify_re_send, String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the control becomes clickable again and gets back its
            // original label.
            timer.cancel();
            pwdVerifyGet.setEnabled(true);
            pwdVerifyGet.setText(getString(R.string.login_verify_btn));
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick updates the views after the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }


    /**
     * Shared by the four inputs; it only swaps the confirm button's background and never disables
     * the button, so confirmClick still validates each field.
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
            // b is true only when all four fields hold at least one character, spaces included.
            boolean b = pwdForgetMobile.length() > 0 && pwdNewContent.length() > 0 && verifyCode.length() > 0 && pwdNewContentAgain.length() > 0;
            button.setBackgroundResource(b ? R.drawable.enable_button_bg : R.drawable.disable_button_bg);
        }
    }
}
