/*
 * Runs the login screen: it reads the mobile and password, checks that neither is empty, clears
 * the stored token and sends a login request through the service wrapper. The reply comes back
 * asynchronously in receiveResult, which branches on the type of the task mark. Depending on the
 * returned code, it shows a bind-device dialog whose confirm sends a bind request, shows a
 * bound-elsewhere dialog, finishes and posts messages through imContext, or shows a toast.
 * loginClick sets the phone and pwd fields and receiveResult reads them later, so they hold the
 * last attempt that was sent. Text watchers keep the clear icons and the button background in step
 * with the two fields.
 */
package com.branobex.travel.app.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.dialog.CommonConfirmAlertDialog;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.store.TravelSharedPrefManager;
import com.branobex.travel.core.task.mark.BindDeviceTaskMark;
import com.branobex.travel.core.task.mark.LoginTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

public class LoginFrame extends BaseActivity implements IResultReceiver {

    public static final String MOBILE = "mobile";
    public static final String PWD = "pwd";
    public static final String TOKEN = "token";
    @Bind(R.id.login_mobile)
    EditText loginMobile;
    @Bind(R.id.mobile_clear)
    ImageView mobileClear;
    @Bind(R.id.login_pwd)
    EditText loginPwd;
    @Bind(R.id.pwd_clear)
    ImageView pwdClear;
    @Bind(R.id.login_btn)
    Button button;
    private TravelSharedPrefManager pref;
    /**
     * Set only in loginClick from trimmed input. receiveResult reuses them to save the mobile and
     * to fill the bind-device request.
     */
    private String phone;
    private String pwd;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_frame);
        ButterKnife.bind(this);
        // This must be assigned before initView, because initView reads the stored mobile through
        // pref.
        pref = imContext.getTravelModule()
                .getTravelSharedPrefManager();
        initView();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.login_toolbar_title);
    }

    @Override
    protected boolean isShowService() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_register, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_user_register) {
            imContext.getPhoManager().showRegisterNoticeFrame(
                    "http://travel-app.example:20010/app/config/getHtml.jhtml?key=zhuce",
                    "\u6ce8\u518c\u534f\u8bae");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void subHandleMessage(final Message msg) {
        // Message 5527 closes this screen and passes 5519 on through imContext; receiveResult
        // posts 5527 itself after a bind that returns code 1.
        super.subHandleMessage(msg);
        switch (msg.what) {
            case 5527:
                finish();
                imContext.handleMobEmptyMessage(5519);
                break;
        }
    }

    /**
     * The prefill runs before any watcher is attached, so the clear icon and button background do
     * not react to it here. onResume sets the same text again afterwards, this time with the
     * watchers in place.
     */
    private void initView() {
        final String phone = pref.getMobile();
        if (!StringUtil.isEmptyString(phone)) {
            loginMobile.setText(phone);
            // Puts the cursor after the last character. For example, a stored value of length 5
            // selects index 5.
            loginMobile.setSelection(phone.length());
        }
        // Each field gets two watchers: the shared one updates the login button background, and
        // the anonymous one below toggles that field's clear icon.
        loginMobile.addTextChangedListener(new CommonTextWatcher());
        loginPwd.addTextChangedListener(new CommonTextWatcher());
        loginMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Reads the field again instead of using s; both hold the same text once the edit
                // is done.
                if (!StringUtil.isEmptyString(loginMobile.getText().toString())) {
                    mobileClear.setVisibility(View.VISIBLE);
                } else {
                    mobileClear.setVisibility(View.GONE);
                }
            }
        });
        loginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                if (!StringUtil.isEmptyString(loginPwd.getText().toString())) {
                    pwdClear.setVisibility(View.VISIBLE);
                } else {
                    pwdClear.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and after every return to this screen, so a mobile saved elsewhere
        // is reloaded, and because the watchers are now attached, the icon and button state follow
        // the text.
        final String phone = pref.getMobile();
        if (!StringUtil.isEmptyString(phone)) {
            loginMobile.setText(phone);
            loginMobile.setSelection(phone.length());
        }
    }

    /**
     * Both values are trimmed, so input made only of spaces counts as empty. The mobile is checked
     * first, which means only one toast is shown even when both fields are blank.
     */
    private void loginClick() {
        phone = loginMobile.getText()
                .toString()
                .trim();
        pwd = loginPwd.getText()
                .toString()
                .trim();
        final String clientId = PushManager.getInstance()
                .getClientid(this);
        if (StringUtil.isEmptyString(phone)) {
            Toast.makeText(imContext, getString(R.string.account_mobile_empty), Toast.LENGTH_SHORT)
                    .show();
        } else if (StringUtil.isEmptyString(pwd)) {
            Toast.makeText(imContext, getString(R.string.account_pwd_empty), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The old token is cleared only once both fields pass the check, right before the
            // request goes out.
            imContext.getTravelModule()
                    .getAccountManager()
                    .clearToken();
            login(phone, pwd, clientId);
        }
    }

    /**
     * The login mark comes from the pool through a getter, while bindDevice creates a new mark on
     * every call. This activity is the receiver, so the reply arrives in receiveResult.
     */
    private void login(final String mobile, final String pwd, final String clientId) {
        final TravelModule travelModule = imContext.getTravelModule();
        final LoginTaskMark loginTaskMark = travelModule.getTaskMarkPool()
                .getLoginTaskMark();
        travelModule.getServiceWrapper()
                .login(this, loginTaskMark, mobile, pwd, clientId);
    }

    @Override
    public void receiveResult(final ATaskMark taskMark, final ActionException actionException,
                              final Object trackerResult) {
        // The code is read from the mark's own exception, not from the actionException argument.
        // That argument is used only when the status is not 0.
        if (taskMark instanceof LoginTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                // The mobile is saved whenever the status is 0, before the code is checked, so an
                // attempt with a rejection code still saves it.
                pref.saveMobile(phone);
                final LoginTaskMark mark = (LoginTaskMark) taskMark;
                final ActionException loginException = mark.getActionException();
                final int exCode = loginException.getExCode();
                if (exCode == ActionException.UN_BIND_DEVICE) {
                    // trackerResult is cast to String and becomes the token argument of the later
                    // bind request.
                    final String extraParams = (String) trackerResult;
                    //该用户没有绑定设备，弹框提示绑定
                    showBindDeviceDialog(phone, pwd, extraParams);
                } else if (exCode == ActionException.BIND_OTHER_DEVICE) {
                    //该用户绑定了其他设备，弹框提示
                    showBindOtherDialog();
                } else if (exCode == 1) {
                    // Code 1 finishes the screen and posts 4503 and then 5519 to imContext.
                    finish();
                    imContext.handleMobEmptyMessage(4503);
                    imContext.handleMobEmptyMessage(5519);
                } else {
                    Toast.makeText(imContext, loginException.getExMessage(), Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(imContext, actionException.getExMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
        // This is a separate if, not an else-if; a mark that is neither a login nor a bind mark is
        // ignored.
        if (taskMark instanceof BindDeviceTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                final BindDeviceTaskMark mark = (BindDeviceTaskMark) taskMark;
                final ActionException bindException = mark.getActionException();
                final int exCode = bindException.getExCode();
                // Both branches show the same message; only code 1 also posts 4503 and 5527 and
                // closes the screen.
                if (exCode == 1) {
                    Toast.makeText(this, bindException.getExMessage(), Toast.LENGTH_SHORT)
                            .show();
                    imContext.handleMobEmptyMessage(4503);
                    imContext.handleMobEmptyMessage(5527);
                    finish();
                } else {
                    Toast.makeText(this, bindException.getExMessage(), Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(this, actionException.getExMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * The dialog is shown before its listeners are set. Confirm sends the phone, pwd and token
     * captured when the dialog was built, not the current field contents.
     */
    private void showBindDeviceDialog(final String phone, final String pwd, final String token) {
        final CommonConfirmAlertDialog alertDialog = new CommonConfirmAlertDialog(LoginFrame.this);
        alertDialog.addContentView(LayoutInflater.from(this)
                .inflate(R.layout.dialog_bind_device_view, null));
        alertDialog.show();
        alertDialog.setOnCancelBtnListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {

            }
        });
        alertDialog.setOnConfirmBtnListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                bindDevice(phone, pwd, token);
            }
        });
    }

    private void bindDevice(final String mobile, final String pwd, final String token) {
        final BindDeviceTaskMark mark = imContext.getTravelModule()
                .getTaskMarkPool()
                .createBindDeviceTaskMark();
        // The push client id is read fresh for each bind request instead of reusing the value read
        // in loginClick.
        imContext.getTravelModule()
                .getServiceWrapper()
                .bindDevice(this, mark, mobile, pwd, PushManager.getInstance()
                        .getClientid(this), token);
    }

    private void showBindOtherDialog() {
        final CommonConfirmAlertDialog alertDialog =
                new CommonConfirmAlertDialog(LoginFrame.this);
        alertDialog.addContentView(LayoutInflater.from(this)
                .inflate(R.layout.dialog_bind_other_device_view, null));
        alertDialog.show();
        alertDialog.setOnCancelBtnListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
            }
        });
        alertDialog.setOnConfirmBtnListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
            }
        });
    }

    /**
     * The ViewBinder wires this handler to the listeners on these five ids. An id that is not
     * listed in the switch does nothing.
     */
    @OnClick({R.id.login_forget_pwd, R.id.login_register, R.id.login_btn, R.id.mobile_clear, R.id.pwd_clear})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.mobile_clear:
                // Setting empty text fires both watchers, which hides this icon and switches the
                // button to the disabled background.
                loginMobile.setText("");
                break;
            case R.id.pwd_clear:
                loginPwd.setText("");
                break;
            case R.id.login_register:
                imContext.getPhoManager().showRegisterNoticeFrame(
                        "http://travel-app.example:20010/app/config/getHtml.jhtml?key=zhuce",
                        "\u6ce8\u518c\u534f\u8bae");
                break;
            case R.id.login_forget_pwd:
                imContext.getPhoManager()
                        .showForgetPwdFrame(0);
                break;
            case R.id.login_btn:
                loginClick();
                break;
        }
    }

    /**
     * Only the background changes here; the button stays clickable, and loginClick checks the
     * fields again. Lengths are taken before trimming, so a field holding only spaces still shows
     * the enabled background.
     */
    private class CommonTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            if (loginMobile.length() > 0 && loginPwd.length() > 0) {
                button.setBackgroundResource(R.drawable.enable_button_bg);
            } else {
                button.setBackgroundResource(R.drawable.disable_button_bg);
            }
        }
    }
}
