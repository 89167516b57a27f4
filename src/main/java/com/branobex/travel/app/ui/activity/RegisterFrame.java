/*
 * Runs the sign-up screen, where the user enters a mobile number, requests a verification code,
 * types a password twice, ticks the terms box and submits. Every click arrives in onClick, which
 * dispatches by view ID. Code and registration requests go out through the module's service
 * wrapper, each with a task mark from its pool. The replies come back through receiveResult, which
 * tells them apart by the mark's type. The mobile field is written when either button is tapped
 * and read when registration succeeds. Text watchers keep the clear icons and the register
 * button's background in step with the inputs.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.branobex.travel.core.task.mark.RegisterTaskMark;
import com.branobex.travel.core.task.mark.VerifyCodeTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

public class RegisterFrame extends BaseActivity implements View.OnClickListener, IResultReceiver {
    @Bind(R.id.user_mobile)
    EditText userMobile;
    @Bind(R.id.user_pwd)
    EditText userPwd;
    @Bind(R.id.pwd_verify_get)
    TextView pwdVerifyGet;
    @Bind(R.id.verify_content)
    EditText verifyContent;
    @Bind(R.id.mobile_clear)
    ImageView mobileClear;
    @Bind(R.id.pwd_clear)
    ImageView pwdClear;
    @Bind(R.id.confirm_btn)
    Button register;

    @Bind(R.id.user_pwd_again)
    EditText userPwdAgain;
    @Bind(R.id.pwd_clear_again)
    ImageView pwdClearAgain;
    @Bind(R.id.agree_check)
    CheckBox agreeCheck;
    @Bind(R.id.register_tips)
    TextView registerTips;

    /**
     * Assigned in onCreate and used for the task mark pool, the service wrapper and the account
     * manager; requests must not be sent before onCreate has run.
     */
    private TravelModule travelModule;

    /**
     * Holds the trimmed number from the most recent verify or register tap, and receiveResult
     * saves this value once registration succeeds.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_frame);

        // Binding has to happen before initView, because initView attaches listeners to the bound
        // fields and would hit null references otherwise.
        ButterKnife.bind(this);
        travelModule = imContext.getTravelModule();
        initView();
    }

    @Override
    protected String getToolBarTitle() {
        return this.getString(R.string.register_toolbar_title);
    }

    private void initView() {
        // All four inputs share the same check, so an edit in any one of them re-evaluates the
        // register button's look.
        userMobile.addTextChangedListener(new CommonTextWatcher());
        userPwd.addTextChangedListener(new CommonTextWatcher());
        userPwdAgain.addTextChangedListener(new CommonTextWatcher());
        verifyContent.addTextChangedListener(new CommonTextWatcher());

        // A second watcher on the same field handles only the clear icon. Both watchers run on
        // each edit.
        userMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtil.isEmptyString(userMobile.getText().toString())) {
                    mobileClear.setVisibility(View.VISIBLE);
                } else {
                    mobileClear.setVisibility(View.GONE);
                }
            }
        });

        userPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtil.isEmptyString(userPwd.getText().toString())) {
                    pwdClear.setVisibility(View.VISIBLE);
                } else {
                    pwdClear.setVisibility(View.GONE);
                }
            }
        });

        userPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtil.isEmptyString(userPwdAgain.getText().toString())) {
                    pwdClearAgain.setVisibility(View.VISIBLE);
                } else {
                    pwdClearAgain.setVisibility(View.GONE);
                }
            }
        });

        // Characters from index 4 up to, but not including, index 8 are coloured, which covers
        // indices 4, 5, 6 and 7. The string resource therefore needs at least 8 characters.
        String result = this.getString(R.string.account_register_check_tips);
        SpannableString sp = new SpannableString(result);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_title_color)), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerTips.setText(sp);
    }

    /**
     * Counts down 60000 ms with a tick every 1000 ms. Each tick writes whole seconds using integer
     * division, so 59999 ms left shows as 59. The timer is built when the field is initialised,
     * but it only starts after a successful code request.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            pwdVerifyGet.setText(RegisterFrame.this.getString(
                    R.string.account_verify_re_send, String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            timer.cancel();
            // Re-enables the button that getVerifyCode disabled and restores its label, letting
            // the user request a new code.
            pwdVerifyGet.setEnabled(true);
            pwdVerifyGet.setText(RegisterFrame.this.getString(R.string.login_verify_btn));
        }
    };

    /**
     * 1. 获取验证码点击
     */
    private void onVerifyClick() {
        // The input is trimmed first, so a number made only of spaces is checked as empty.
        mobile = userMobile.getText().toString().trim();
        if (StringUtil.isEmptyString(mobile)) {
            Toast.makeText(imContext, getString(R.string.account_mobile_empty), Toast.LENGTH_SHORT).show();
        } else {
            getVerifyCode(mobile);
        }
    }

    /**
     * 2. 注册
     */
    private void onRegisterClick() {
        mobile = userMobile.getText().toString().trim();
        String code = verifyContent.getText().toString().trim();
        String pwd = userPwd.getText().toString().trim();
        String pwdAgain = userPwdAgain.getText().toString().trim();

        // The checks run in order and only the first one that fails shows a toast. For example,
        // with a mobile number entered but no code, only the empty-code message appears. The
        // passwords are compared after trimming, so "abc " matches "abc".
        if (StringUtil.isEmptyString(mobile)) {
            Toast.makeText(imContext, getString(R.string.account_mobile_empty), Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmptyString(code)) {
            Toast.makeText(imContext, getString(R.string.account_verify_code_empty), Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmptyString(pwd)) {
            Toast.makeText(imContext, getString(R.string.account_pwd_empty), Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmptyString(pwdAgain)) {
            Toast.makeText(imContext, getString(R.string.account_pwd_empty_again), Toast.LENGTH_SHORT).show();
        } else if (!pwd.equals(pwdAgain)) {
            Toast.makeText(imContext, getString(R.string.account_pwd_not_equal), Toast.LENGTH_SHORT).show();
        } else if (!agreeCheck.isChecked()) {
            Toast.makeText(imContext, getString(R.string.account_notice_not_checked), Toast.LENGTH_SHORT).show();
        } else {
            handleRegister(mobile, pwd, pwdAgain, code);
        }
    }

    /**
     * 调用注册接口
     */
    private void handleRegister(String mobile, String pwd, String pwdAgain, String code) {
        // The mark from the pool is handed to the service along with the request, and
        // receiveResult uses its type to recognise the registration reply.
        RegisterTaskMark registerTaskMark = travelModule.getTaskMarkPool().getRegisterTaskMark();
        travelModule.getServiceWrapper().register(this, registerTaskMark, mobile, pwd, pwdAgain, code);
    }

    private void getVerifyCode(String mobile) {
        // The button is disabled before the request goes out so repeated taps do not send it
        // twice. It is enabled again either by a failed reply or by the countdown finishing.
        pwdVerifyGet.setEnabled(false);

        VerifyCodeTaskMark verifyCodeTaskMark = travelModule.getTaskMarkPool().getVerifyCodeTaskMark();
        travelModule.getServiceWrapper().getVerifyCode(this, verifyCodeTaskMark, mobile, "1");
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        if (taskMark instanceof RegisterTaskMark) {
            // A task status of 0 is treated as success. Any other status shows the message carried
            // by the exception.
            if (taskMark.getTaskStatus() == 0) {
                Toast.makeText(imContext, getString(R.string.account_register_success), Toast.LENGTH_SHORT).show();

                //保存手机号
                imContext.getTravelModule().getAccountManager().saveMobile(mobile);

                // The countdown is stopped and released before the screen closes, and onDestroy
                // checks for null before cancelling it again.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                finish();
            } else {
                Toast.makeText(imContext, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        if (taskMark instanceof VerifyCodeTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                // The countdown starts only after the server confirms the code was sent, so the
                // button stays disabled for the full 60 seconds.
                timer.start();
                Toast.makeText(imContext, this.getString(R.string.account_get_verify_success), Toast.LENGTH_SHORT).show();
            } else {
                // On failure there is no countdown, so the button is enabled at once for a retry.
                pwdVerifyGet.setEnabled(true);
                Toast.makeText(imContext, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from writing to views after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    @OnClick({R.id.confirm_btn, R.id.pwd_verify_get, R.id.mobile_clear,
            R.id.pwd_clear, R.id.login_btn, R.id.pwd_clear_again})
    public void onClick(View view) {
        // The IDs handled here match those listed in @OnClick. The register_tips view is not among
        // them because it goes to onViewClicked instead.
        switch (view.getId()) {
            case R.id.pwd_verify_get:
                onVerifyClick();
                break;
            case R.id.confirm_btn:
                onRegisterClick();
                break;
            case R.id.mobile_clear://清除手机号
                // Setting empty text fires the watchers, which hide this clear icon and switch the
                // register button to the disabled background.
                userMobile.setText("");
                break;
            case R.id.pwd_clear://清除密码
                userPwd.setText("");
                break;
            case R.id.pwd_clear_again://清除再次输入密码
                userPwdAgain.setText("");
                break;
            case R.id.login_btn://跳转到登录界面
                imContext.getPhoManager().showLoginFrame();
                break;
        }
    }

    @OnClick(R.id.register_tips)
    public void onViewClicked() {
    }

    /**
     * Changes only the register button's background and never its enabled state, so submitting
     * still depends on the checks in onRegisterClick.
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
            // Here length() counts untrimmed characters, so a field holding only spaces counts as
            // filled, while onRegisterClick trims before checking. For example, a password of "ab"
            // and a repeat of "ab " match after trimming and produce the enabled background.
            if (userPwdAgain.length() > 0 &&
                    userPwd.length() > 0 &&
                    userMobile.length() > 0 &&
                    verifyContent.length() > 0 &&
                    userPwd.getText().toString().trim().equals(userPwdAgain.getText().toString().trim())) {
                register.setBackgroundResource(R.drawable.enable_button_bg);
            } else {
                register.setBackgroundResource(R.drawable.disable_button_bg);
            }
        }
    }
}
