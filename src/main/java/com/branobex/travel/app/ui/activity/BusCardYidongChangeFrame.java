/*
 * Screen where the user applies for the Yidong card: it shows the stored mobile number, collects
 * an address and an SMS verification code, and submits them. On creation it requests the fee,
 * which receiveResult stores in money and shows in the tips text. Tapping the code trigger
 * disables it and requests a code; a successful reply starts a 60-second countdown that later
 * re-enables it. Submitting checks both inputs and sends a change request whose returned order id,
 * with money, opens a payment dialog. Message 5514 finishes the screen.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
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
import com.branobex.travel.app.ui.dialog.CommonPayAlertBottomDialog;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusCardDetailInfo;
import com.branobex.travel.core.task.mark.ChangeYidongCardTaskMark;
import com.branobex.travel.core.task.mark.VerifyCodeTaskMark;
import com.branobex.travel.core.task.mark.YidongCardChangeMoneyTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

/**
 * 移动卡办理页面
 */
public class BusCardYidongChangeFrame extends CommonUnionPayFrame implements IResultReceiver {

    @Bind(R.id.bus_card_number)
    TextView busCardNumber;
    @Bind(R.id.bus_card_address)
    EditText busCardAddress;
    @Bind(R.id.pwd_verify_get)
    TextView pwdVerifyGet; //获取验证码
    @Bind(R.id.verify_content)
    EditText verifyContent;
    @Bind(R.id.tips)
    TextView tipsText;
    @Bind(R.id.submit)
    Button button;
    private TravelModule travelModule;
    private BusCardDetailInfo busCardItem; //卡包详情数据
    /**
     * Holds the fee text and stays "0" until the fee reply succeeds; it is parsed with
     * Double.parseDouble when the payment dialog opens.
     */
    private String money = "0"; //办理所需金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_card_yidong_change_frame);
        ButterKnife.bind(this);
        travelModule = imContext.getTravelModule();
        // The card id sent with the change request is read from this extra, so the launching
        // Intent must carry card_bus_detail_info.
        busCardItem = (BusCardDetailInfo) this.getIntent().getSerializableExtra("card_bus_detail_info");
        initView();
        handleGetYidongCardMoney();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown before teardown stops onTick from writing to the code trigger
        // after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    protected String getToolBarTitle() {
        return this.getString(R.string.toolbar_title_change_card);
    }

    private void initView(){
        busCardNumber.setText(imContext.getTravelModule().getTravelSharedPrefManager().getMobile());
        // Both fields share the same watcher logic, so editing either one re-evaluates how the
        // submit button looks.
        busCardAddress.addTextChangedListener(new CommonTextWatcher());
        verifyContent.addTextChangedListener(new CommonTextWatcher());
    }


    private void updateMoneyText(String  money){
        tipsText.setText(getString(R.string.bus_card_change_yidong_tips, money));
    }

    @OnClick({R.id.pwd_verify_get,R.id.submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.pwd_verify_get: onVerifyClick(); break;
            case R.id.submit: handleChangeCard(); break;
        }
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        switch (msg.what){
            // 5514 matches the code that BusCardYidongChangePayFrame.handlePaySuccess posts
            // through imContext; receiving it closes this screen.
            case 5514:
                finish();
                break;
        }
    }

    /**
     * Counts 60 s in 1 s steps. onTick shows the whole seconds left, so 42700 ms remaining shows
     * 42, and onFinish restores the label and enables the trigger.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        public void onTick(long millisUntilFinished) {
            pwdVerifyGet.setText(getString(R.string.account_verify_re_send,
                    String.valueOf(millisUntilFinished / 1000)));
        }

        public void onFinish() {
            timer.cancel();
            pwdVerifyGet.setEnabled(true);
            pwdVerifyGet.setText(getString(R.string.login_verify_btn));
        }
    };

    //获取验证码
    private void onVerifyClick() {
        // Disabled so it cannot be tapped again until receiveResult either starts the countdown or
        // re-enables it after a failure.
        pwdVerifyGet.setEnabled(false);
        String mobile = travelModule.getTravelSharedPrefManager()
                    .getMobile();
            getVerifyCode(mobile);
    }

    private void getVerifyCode(String mobile) {
        pwdVerifyGet.setEnabled(false);
        VerifyCodeTaskMark verifyCodeTaskMark = travelModule
                .getTaskMarkPool()
                .getVerifyCodeTaskMark();
        // The code is requested for the mobile number stored in shared preferences, which is the
        // same number shown in busCardNumber.
        travelModule.getServiceWrapper().getVerifyCode(this,
                verifyCodeTaskMark, mobile,"3");//3切卡种类
    }

    private void handleChangeCard(){
        // Both values are trimmed, and the address is checked before the code; the first empty one
        // gets its toast and no request is sent.
        String address = busCardAddress.getText().toString().trim();
        if(StringUtil.isEmptyString(address)){
            Toast.makeText(this, getString(R.string.bus_card_change_yidong_address_hint), Toast.LENGTH_SHORT).show();
        }else{
            String code = verifyContent.getText().toString().trim();
            if(StringUtil.isEmptyString(code)){
                Toast.makeText(this, getString(R.string.bus_card_input_verify_code), Toast.LENGTH_SHORT).show();
            }else{
                changeCard(String.valueOf(busCardItem.id),address,code);
            }
        }
    }

    private void handleGetYidongCardMoney(){
        YidongCardChangeMoneyTaskMark busCardRechargeTaskMark = travelModule.getTaskMarkPool().createYidongCardChangeMoneyTaskMark();
        travelModule.getServiceWrapper().getYindongCardChangeMoney(this, busCardRechargeTaskMark);
    }

    //请求办理卡
    private void changeCard(String cardId, String address, String code) {
        // A fresh task mark is built from the card id and passed to the service, so receiveResult
        // can route the reply by the mark's type.
        ChangeYidongCardTaskMark changeCardTaskMark = travelModule.getTaskMarkPool()
                .createChangeYidongCardTaskMark(String.valueOf(cardId));
        travelModule.getServiceWrapper().changeYidongCard(this, changeCardTaskMark,
                cardId, address, code);
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        // The countdown is stopped on every code reply; on success it is started again below, so
        // each successful request restarts the full 60 seconds.
        if(timer!=null && taskMark instanceof VerifyCodeTaskMark) timer.cancel();
        if(taskMark instanceof YidongCardChangeMoneyTaskMark){
            if(taskMark.getTaskStatus() == 0){
                // The fee reply is cast to String, so the fee service must return its result as
                // text.
                money  = (String)trackerResult;
                updateMoneyText(money);
            }else{
                Toast.makeText(this, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        if(taskMark instanceof ChangeYidongCardTaskMark){
            if(taskMark.getTaskStatus() == 0){
                String orderId = (String) trackerResult;
                // A successful reply without an order id is shown as a failed order and does not
                // open the dialog.
                if (StringUtil.isEmptyString(orderId)) {
                    Toast.makeText(imContext, this.getString(R.string.card_yidong_change_order_fail), Toast.LENGTH_SHORT).show();
                } else {
                    CommonPayAlertBottomDialog dialog = new CommonPayAlertBottomDialog(this);
                    // money is parsed here, so it must be a number string; with the default "0"
                    // the dialog receives 0.0.
                    dialog.initView(orderId, Double.parseDouble(money), 3);
                    dialog.show();
                }
            }else{
                Toast.makeText(imContext, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        if (taskMark instanceof VerifyCodeTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                timer.start();
                Toast.makeText(imContext, getString(R.string.account_get_verify_success), Toast.LENGTH_SHORT).show();
            } else {
                pwdVerifyGet.setEnabled(true);
                Toast.makeText(imContext, exception.getExMessage(), Toast.LENGTH_SHORT).show();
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
        public void afterTextChanged(Editable s) {
            // Only the background changes and the button stays clickable, so handleChangeCard
            // repeats the emptiness checks; length here also counts spaces, which that method
            // trims away.
            if(busCardAddress.length()>0 && verifyContent.length()>0){
                button.setBackgroundResource(R.drawable.enable_button_bg);
            }else{
                button.setBackgroundResource(R.drawable.disable_button_bg);
            }
        }
    }
}
