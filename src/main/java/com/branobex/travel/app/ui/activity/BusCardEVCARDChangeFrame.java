/*
 * Sends a change request for a bus card, confirmed by the account login password and an SMS
 * verification code. onCreate binds the views, reads the BusCardDetailInfo extra and shows the
 * stored mobile number. The verify view requests a code for that mobile, and submit checks both
 * inputs and sends a change request keyed by the card id. receiveResult handles both replies by
 * task mark type. A 60-second countdown keeps the verify view disabled after a code is sent, until
 * it finishes or the activity is destroyed.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusCardDetailInfo;
import com.branobex.travel.core.task.mark.BusCardChangeTaskMark;
import com.branobex.travel.core.task.mark.VerifyCodeTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

public class BusCardEVCARDChangeFrame extends BaseActivity implements IResultReceiver {

    @Bind(R.id.bus_card_number)
    TextView busCardNumber;
    @Bind(R.id.bus_card_password)
    EditText busCardPwd;
    @Bind(R.id.pwd_verify_get)
    TextView pwdVerifyGet;
    @Bind(R.id.verify_content)
    EditText verifyContent;

    /**
     * Only its id is used here, to key the change task and pass in the request.
     */
    private BusCardDetailInfo busCardItem;
    private TravelModule travelModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_card_evcard_change_frame);
        ButterKnife.bind(this);
        travelModule = imContext.getTravelModule();

        busCardItem = (BusCardDetailInfo) this.getIntent().getSerializableExtra("card_bus_detail_info");

        initView();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_change_card);
    }

    private void initView() {
        // The text shown here is also what handleChangeCard sends as the new card number.
        busCardNumber.setText(imContext.getTravelModule().getTravelSharedPrefManager().getMobile());
    }

    @OnClick({R.id.pwd_verify_get, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pwd_verify_get:
                onVerifyClick();
                break;
            case R.id.submit:
                handleChangeCard();
                break;
        }
    }

    private void onVerifyClick() {
        pwdVerifyGet.setEnabled(false);
        String mobile = travelModule.getTravelSharedPrefManager().getMobile();
        getVerifyCode(mobile);
    }

    private void getVerifyCode(String mobile) {
        pwdVerifyGet.setEnabled(false);
        VerifyCodeTaskMark verifyCodeTaskMark = travelModule.getTaskMarkPool().getVerifyCodeTaskMark();
        travelModule.getServiceWrapper().getVerifyCode(this, verifyCodeTaskMark, mobile, "3");
    }

    private void handleChangeCard() {
        // Unlike the password and code, this value is not checked here; it comes from the label
        // that initView set.
        String cardNo = busCardNumber.getText().toString().trim();
        String pwd = busCardPwd.getText().toString().trim();
        if (StringUtil.isEmptyString(pwd)) {
            Toast.makeText(this, getString(R.string.login_password_hint), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        String code = verifyContent.getText().toString().trim();
        if (StringUtil.isEmptyString(code)) {
            Toast.makeText(this, getString(R.string.bus_card_input_verify_code), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        changeCard(busCardItem.id, cardNo, code, pwd);
    }

    private void changeCard(int cardId, String newCardNo, String code, String loginPwd) {
        BusCardChangeTaskMark busCardChangeTaskMark = travelModule.getTaskMarkPool().createChangeCardTaskMark(cardId);
        // A new mark is created for each submit, and the trimmed password goes in the last
        // argument.
        travelModule.getServiceWrapper().getChangeBusCard(this, busCardChangeTaskMark, cardId, newCardNo, code, loginPwd);
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException actionException, Object trackerResult) {
        // On failure the screen stays open with its inputs kept, so the user can correct them and
        // submit again.
        if (taskMark instanceof BusCardChangeTaskMark) {
            // status 0 means the task succeeded
            if (taskMark.getTaskStatus() == 0) {
                Toast.makeText(imContext, getString(R.string.bus_card_change_success), Toast.LENGTH_SHORT)
                        .show();
                // notify that the bus card was changed
                imContext.handleMobEmptyMessage(4512);
                finish();
            } else {
                Toast.makeText(imContext, actionException.getExMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        }

        if (taskMark instanceof VerifyCodeTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                // Starting the countdown here, not on click, means a failed request re-enables the
                // verify view at once instead of locking it for a minute.
                timer.start();
                Toast.makeText(imContext, getString(R.string.account_get_verify_success), Toast.LENGTH_SHORT)
                        .show();
            } else {
                pwdVerifyGet.setEnabled(true);
                Toast.makeText(imContext, actionException.getExMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops ticks from updating views after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Runs 60000 ms in 1000 ms steps; onTick shows whole seconds, for example 5900 ms shows 5, and
     * onFinish restores the verify label and enables it.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            pwdVerifyGet.setText(getString(R.string.account_verify_re_send, String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            timer.cancel();
            pwdVerifyGet.setEnabled(true);
            pwdVerifyGet.setText(getString(R.string.login_verify_btn));
        }
    };
}
