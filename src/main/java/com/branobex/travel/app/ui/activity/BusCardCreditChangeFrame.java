/*
 * Screen that changes the card number tied to a bus card, confirmed by an SMS verification code.
 * onCreate binds the views, reads the BusCardDetailInfo extra and fills the labels. The verify
 * view requests a code for the stored mobile number, and submit checks the inputs and sends a
 * change request. Both requests reply asynchronously through receiveResult, which tells them apart
 * by task mark type. A shared countdown timer keeps the verify view disabled for 60 seconds after
 * a code is sent, and onDestroy cancels it.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.branobex.travel.core.bean.BusCardDetailInfo;
import com.branobex.travel.core.task.mark.BusCardChangeTaskMark;
import com.branobex.travel.core.task.mark.VerifyCodeTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

public class BusCardCreditChangeFrame extends BaseActivity implements IResultReceiver {

    @Bind(R.id.card_last_number)
    TextView cardLastNumber;
    @Bind(R.id.bus_card_number)
    TextView busCardNumber;
    @Bind(R.id.bus_card_new_number)
    EditText busCardNewNumber;
    @Bind(R.id.pwd_verify_get)
    TextView pwdVerifyGet;
    @Bind(R.id.verify_content)
    EditText verifyContent;
    @Bind(R.id.submit)
    Button button;

    /**
     * Card being changed, taken from the intent extra in onCreate; its creditNo and cardNo fill
     * the labels and its id keys the change task.
     */
    private BusCardDetailInfo busCardItem;
    private TravelModule travelModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_card_credit_change_frame);
        ButterKnife.bind(this);
        travelModule = imContext.getTravelModule();

        // The cast expects the starting intent to carry a BusCardDetailInfo under this key, and
        // initView dereferences it right away.
        busCardItem = (BusCardDetailInfo) this.getIntent().getSerializableExtra("card_bus_detail_info");

        initView();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_change_card);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to views of a destroyed activity when the screen
        // closes during a countdown.
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        cardLastNumber.setText(busCardItem.creditNo);
        busCardNumber.setText(busCardItem.cardNo);

        busCardNewNumber.addTextChangedListener(new CommonTextWatcher());
        verifyContent.addTextChangedListener(new CommonTextWatcher());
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
        // The view stays disabled until the request fails in receiveResult or the countdown
        // finishes, which blocks repeat requests in between.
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
        String cardNo = busCardNewNumber.getText().toString().trim();
        // Trimmed input needs at least four characters; for example " 12 " trims to "12", length
        // 2, so a hint toast shows and no request is sent.
        if (StringUtil.isEmptyString(cardNo) || cardNo.length() < 4) {
            Toast.makeText(this, getString(R.string.bus_card_new_last_number_hint), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        String code = verifyContent.getText().toString().trim();
        if (StringUtil.isEmptyString(code)) {
            Toast.makeText(this, getString(R.string.bus_card_input_verify_code), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        changeCard(busCardItem.id, cardNo, code);
    }

    private void changeCard(int cardId, String newCardNo, String code) {
        // A new task mark is created for each request, keyed by card id; an empty string fills the
        // last argument, where BusCardEVCARDChangeFrame passes a login password.
        BusCardChangeTaskMark busCardChangeTaskMark = travelModule.getTaskMarkPool().createChangeCardTaskMark(cardId);
        travelModule.getServiceWrapper().getChangeBusCard(this, busCardChangeTaskMark, cardId, newCardNo, code, "");
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException actionException, Object trackerResult) {
        // The two checks are separate ifs, and results whose mark is neither type are ignored.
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
                // The countdown starts only on success, so the verify view stays locked; on
                // failure it is re-enabled at once so the user can retry.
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

    private class CommonTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only the background drawable changes here; the submit view stays clickable either
            // way, and handleChangeCard does the real validation.
            if (busCardNewNumber.length() > 0 && verifyContent.length() > 0) {
                button.setBackgroundResource(R.drawable.enable_button_bg);
            } else {
                button.setBackgroundResource(R.drawable.disable_button_bg);
            }
        }
    }

    /**
     * Counts 60000 ms down in 1000 ms steps, and each tick shows whole seconds left; for example,
     * 42700 ms shows 42. Built in the field initializer, so it exists before onCreate and can be
     * started again after it finishes.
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
