/*
 * Binds an EVCARD card to the user's account using the card password and a verification code. The
 * card number field is filled from the mobile number kept in shared preferences. Tapping the code
 * view disables it and requests a code for that mobile, and a successful answer starts a 60-second
 * countdown that shows the remaining seconds and re-enables the view at the end. Submit checks the
 * password and the code, then sends a bind request. receiveResult handles answers to both kinds of
 * request, and onDestroy stops the countdown.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.task.mark.BusCardBindTaskMark;
import com.branobex.travel.core.task.mark.VerifyCodeTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

public class AddBusEVCARDCardFrame extends BaseActivity implements IResultReceiver{
    @Bind(R.id.bus_card_number)
    TextView busCardNumber;
    @Bind(R.id.bus_card_password)
    EditText busCardPwd;
    @Bind(R.id.pwd_verify_get)
    TextView pwdVerifyGet;
    @Bind(R.id.verify_content)
    EditText verifyContent;
    @Bind(R.id.submit)
    Button button;
    /**
     * Cached in onCreate and used by the verify-code path; the bind path reads the module from
     * imContext again.
     */
    private TravelModule travelModule;
    /**
     * 定时器，用于60秒避免重复请求
     */
    private CountDownTimer timer = new CountDownTimer(60*1000L,1000L) {
        @Override
        public void onTick(long l) {
            // l is the number of milliseconds left, so 45000 shows as "45". Integer division drops
            // the fraction, so 45999 also shows "45".
            pwdVerifyGet.setText(getString(R.string.account_verify_re_send,String.valueOf(l/1000)));
        }

        @Override
        public void onFinish() {
            timer.cancel();
            // Restores the view so that a new code can be requested.
            pwdVerifyGet.setEnabled(true);
            pwdVerifyGet.setText(getString(R.string.login_verify_btn));
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_card_evcard_create);
        ButterKnife.bind(this);
        // Must be set here before any click, since onVerifyClick and getVerifyCode read it.
        travelModule = imContext.getTravelModule();
        // The card number shown is the stored mobile, and handleChangeCard sends whatever this
        // view holds as the card number.
        busCardNumber.setText(imContext.getTravelModule().getTravelSharedPrefManager().getMobile());
        // Only the password and code fields are watched, matching the two inputs that
        // handleChangeCard requires.
        busCardPwd.addTextChangedListener(new CommonTextWatcher());
        verifyContent.addTextChangedListener(new CommonTextWatcher());
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_add_card);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bind_card, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.action_user_bind_card){
            // Opens the help page for card type 2 in a web frame; other items fall to the base
            // class.
            imContext.getPhoManager().showWebFrame("http://cards.example:20010/app/config/getHtml.jhtml?key=bangka&cardType=2","绑卡说明");
            result = true;
        }else{
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
    @Override
    protected boolean isShowService() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before the base teardown stops ticks from writing to pwdVerifyGet after the
        // activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.pwd_verify_get,R.id.submit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pwd_verify_get:
                onVerifyClick();
                break;
            case R.id.submit:
                handleChangeCard();
                break;

        }
    }

    private void onVerifyClick() {
        // Disabled at once so the request cannot be repeated while it is pending. It is enabled
        // again by receiveResult on failure or by the timer's onFinish.
        pwdVerifyGet.setEnabled(false);
        String mobile = travelModule.getTravelSharedPrefManager().getMobile();
        getVerifyCode(mobile);
    }
    /**
     * 验证码
     */
    private void getVerifyCode(String mobile){
        pwdVerifyGet.setEnabled(false);
        VerifyCodeTaskMark verifyCodeTaskMark = travelModule.getTaskMarkPool().getVerifyCodeTaskMark();
        // "3" is passed to the service as given, and this activity is passed as the result
        // receiver.
        travelModule.getServiceWrapper().getVerifyCode(this,verifyCodeTaskMark,mobile,"3");
    }

    /**
     * The password is checked first, then the verify code, and each failure shows its own toast
     * and stops. With both present, a bind is requested with card type "2", the verify code and
     * password in the last two slots, and null for the personal fields that the credit-card screen
     * fills.
     */
    private void handleChangeCard() {
        String card_number = busCardNumber.getText().toString().trim();
        String card_pwd = busCardPwd.getText().toString().trim();
        if (StringUtil.isEmptyString(card_pwd)){
            Toast.makeText(this,getString(R.string.login_password_hint),Toast.LENGTH_SHORT).show();
        }else{
            String verify = verifyContent.getText().toString().trim();
            if (StringUtil.isEmptyString(verify)){
                Toast.makeText(this,getString(R.string.bus_card_input_verify_code),Toast.LENGTH_SHORT).show();
            }else{
                BusCardBindTaskMark buCardBindTaskMark = imContext.getTravelModule().getTaskMarkPool().createBusBindTaskMark();
                imContext.getTravelModule().getServiceWrapper().bindCard(this,buCardBindTaskMark,card_number,
                        null,null,null,null,null,"2",null,null,verify,card_pwd);
            }
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException e, Object result) {
        // The two checks are separate ifs, and each answer matches only the mark type it is an
        // instance of. A successful bind shows a toast, sends message 4512 and closes the
        // activity; a failed one shows the exception message.
        if (taskMark instanceof BusCardBindTaskMark){
            if (taskMark.getTaskStatus() == 0){
                Toast.makeText(imContext,getString(R.string.bus_card_change_success),Toast.LENGTH_SHORT).show();
                imContext.handleMobEmptyMessage(4512);
                finish();
            }else{
                Toast.makeText(imContext,e.getExMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        if (taskMark instanceof VerifyCodeTaskMark){
            // Success starts the countdown and leaves the view disabled. Failure re-enables it at
            // once so the user can try again.
            if (taskMark.getTaskStatus() == 0){
                timer.start();
                Toast.makeText(imContext,getString(R.string.account_get_verify_success),Toast.LENGTH_SHORT).show();
            }else{
                pwdVerifyGet.setEnabled(true);
                Toast.makeText(imContext,e.getExMessage(),Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Shared by both watched fields. It only switches the submit button's background, so
     * handleChangeCard still runs its own checks on click.
     */
    private class CommonTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (busCardPwd.length() > 0
                    && verifyContent.length() > 0){
                button.setBackgroundResource(R.drawable.enable_button_bg);
            }else{
                button.setBackgroundResource(R.drawable.disable_button_bg);
            }
        }
    }
}
