/*
 * Booking form for a travel package whose details arrive as TravelHotelOrderParams in the "params"
 * intent extra. The user picks a date and time from arrays in those params, types or imports
 * contact details (a picked contact arrives as message 5515), and may spend account points, 100
 * points per currency unit, to lower the shown price. onCreate also requests user info; when that
 * login-mark result succeeds, the points section is rebuilt from shared preferences. Submitting
 * validates the form and sends a create-order request. Its result either opens the order list, or
 * opens a payment dialog, and then writes the reduced point balance back to preferences.
 */
package com.branobex.travel.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.dialog.CommonPayAlertBottomDialog;
import com.branobex.travel.app.ui.toast.ErrorToast;
import com.branobex.travel.app.ui.widget.OptionItemPicker;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.AccountInfo;
import com.branobex.travel.core.bean.ContactItem;
import com.branobex.travel.core.bean.TravelHotelOrderInfo;
import com.branobex.travel.core.params.TravelHotelOrderParams;
import com.branobex.travel.core.task.mark.GroupTicketCreateOrderTaskMark;
import com.branobex.travel.core.task.mark.LoginTaskMark;
import com.branobex.travel.core.util.TravelPayContants;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

/**
 * 旅游预定界面
 */
public class TravelReservationDetailFrame extends BaseActivity implements View.OnClickListener,IResultReceiver{

    private EditText mobileEdit,nameEdit,idCardEdit,addressEdit,integrationEdit;
    private TextView totalMoneyText,pickDate,pickTime,integrationNum,integrationPrice;
    /**
     * Must be present in the intent: onCreate reads its totalMoney immediately.
     */
    private TravelHotelOrderParams mTravelHotelOrderParams;
    /**
     * Set only when a time is picked; until then it keeps 0, which is what the order request would
     * carry.
     */
    private int timeSpanId;
    /**
     * Every points recalculation starts from this figure, so repeated edits never compound the
     * discount.
     */
    private double totalOldMoney = 0.00;//原价
    /**
     * Starts equal to the full price and is overwritten by each updateTotalPrice call.
     */
    private double payMoney = 0.00;//总价
    /**
     * Cached from preferences so the post-order update can subtract the spent points from the
     * balance read here.
     */
    private AccountInfo accountInfo;//账户信息
    /**
     * Kept as a field so onDestroy can dismiss a failure toast that is still showing.
     */
    private ErrorToast toastFail;

    private LinearLayout integratalLayout;

    /**
     * Bounds for the points input; MAX_MARK becomes the account balance in fillIntegrationInfo,
     * otherwise both stay 0.
     */
    private int MIN_MARK = 0;
    private int MAX_MARK = 0;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travel_reservation_detail_layout);
        mTravelHotelOrderParams = (TravelHotelOrderParams) getIntent().getSerializableExtra("params");//数据源
        totalOldMoney = mTravelHotelOrderParams.totalMoney;
        // No points are applied yet, so the payable amount equals the original price.
        payMoney = totalOldMoney;
        // Views must be bound before getUserInfo, whose result handler writes into them via
        // fillIntegrationInfo.
        initView();
        getUserInfo();
    }

    private void initView() {
        TextView orderInfo = (TextView) findViewById(R.id.order_info);
        TextView roomInfo = (TextView) findViewById(R.id.hotel_info);
        LinearLayout addContactLayout = (LinearLayout) findViewById(R.id.add_contact_layout);
        addContactLayout.setOnClickListener(this);
        pickDate = (TextView) findViewById(R.id.pick_date);
        pickTime = (TextView) findViewById(R.id.pick_time);
        pickDate.setOnClickListener(this);
        pickTime.setOnClickListener(this);
        Button reservationBtn = (Button) findViewById(R.id.reservation_btn);
        integrationNum = (TextView) findViewById(R.id.total_integration);
        integrationPrice = (TextView) findViewById(R.id.integration_price);
        reservationBtn.setText(getString(R.string.buy_ticket_reservation_btn));
        reservationBtn.setOnClickListener(this);
        orderInfo.setText(mTravelHotelOrderParams.orderInfo);
        roomInfo.setText(mTravelHotelOrderParams.roomInfo);
        integratalLayout = (LinearLayout) findViewById(R.id.integration_layout);

        totalMoneyText = (TextView) findViewById(R.id.total_money);
        totalMoneyText.setText(String.valueOf(totalOldMoney));
        mobileEdit = (EditText) findViewById(R.id.mobile_text);
        nameEdit = (EditText) findViewById(R.id.name_text);
        idCardEdit = (EditText) findViewById(R.id.id_card_text);
        addressEdit = (EditText) findViewById(R.id.address_text);
        integrationEdit = (EditText) findViewById(R.id.integration_input);
        // Runs before the watcher is attached, so filling the points views here cannot trigger a
        // price recalculation.
        fillIntegrationInfo();
        integrationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits starting at index 2 or later reach this check, that is, once at least
                // two characters already precede the change; a parsed value above MAX_MARK is
                // written back as MAX_MARK.
                if(start > 1){
                    if(MIN_MARK != -1 && MAX_MARK != -1){
                        int num;
                        try{
                            num = Integer.parseInt(s.toString());
                        }catch (NumberFormatException e){
                            // Non-numeric text is left as typed.
                            return;
                        }
                        if(num > MAX_MARK){
                            s = String.valueOf(MAX_MARK);
                            TravelReservationDetailFrame.this.integrationEdit.setText(s);
                        }else if (num < MIN_MARK){
                            s = String.valueOf(MIN_MARK);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s == null || s.equals("")){
                    return;
                } else if( MIN_MARK != -1 && MAX_MARK != -1){//可以使用积分
                    int markVal = 0;//用户输入所使用的积分
                    try{
                        // Text that does not parse, including an empty field after deleting
                        // everything, leaves markVal at 0, so the price reverts to the full
                        // amount.
                        markVal = Integer.parseInt(s.toString());
                    }catch (NumberFormatException e){

                    }
                    // Example: balance 500, user types 800, a toast appears, the text becomes
                    // "500" and the price drops by 5.0. The setText re-enters this watcher with
                    // 500, which then passes this check.
                    if(markVal > MAX_MARK){//使用积分大于自身积分
                        Toast.makeText(imContext,getString(R.string.reservation_integral_max_value,String.valueOf(MAX_MARK)),Toast.LENGTH_SHORT).show();
                        integrationEdit.setText(String.valueOf(MAX_MARK));
                        updateTotalPrice(MAX_MARK);
                    }else if(markVal > totalOldMoney*100) {
                        Toast.makeText(imContext, getString(R.string.reservation_integral_max_value_money), Toast.LENGTH_SHORT).show();
                        integrationEdit.setText(String.valueOf((int) (totalOldMoney * 100)));
                        updateTotalPrice((int) (totalOldMoney * 100));
                    }else{
                        updateTotalPrice(markVal);
                    }
                }

            }
        });
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        switch (msg.what){
            case 5514:
                finish();
                break;
            case 5515:
                // obj must be a ContactItem; a null is ignored by fillUseInfo.
                ContactItem contactItem = (ContactItem) msg.obj;
                fillUseInfo(contactItem);
                break;
        }
    }

    private void fillUseInfo(ContactItem contactItem) {
        if(contactItem != null){
            String mobile = contactItem.getContactPhone();
            String name = contactItem.getContactName();
            String idCard = contactItem.getIdCard();
            mobileEdit.setText(mobile);
            // Phone, name and ID card must all be non-null, because their lengths place the cursor
            // at the end of each field. The address field is left untouched.
            mobileEdit.setSelection(mobile.length());
            nameEdit.setText(name);
            nameEdit.setSelection(name.length());
            idCardEdit.setText(idCard);
            idCardEdit.setSelection(idCard.length());
        }
    }

    private void fillIntegrationInfo(){
        // Called from initView and again after a successful user-info result, so a refreshed
        // balance replaces the cached one.
        accountInfo = imContext.getTravelModule().getTravelSharedPrefManager().getAccountInfo();
        // A missing account or a zero balance hides the points section, and MAX_MARK keeps its
        // previous value.
        if(accountInfo != null && accountInfo.getIntegral() > 0){
            int integral = accountInfo.getIntegral();
            integrationNum.setText(String.valueOf(integral));
            integrationPrice.setText(getResources().getString(R.string.reservation_detail_top_integration_price,String.valueOf(0)));
            MAX_MARK = integral;//最大可用积分为账户积分
            integrationEdit.setClickable(true);
            integrationEdit.setFocusable(true);
            integratalLayout.setVisibility(View.VISIBLE);
        }else{
            integratalLayout.setVisibility(View.GONE);
        }
    }

    private void updateTotalPrice(int integral){
        // 100 points equal one currency unit. Example: 250 points gives 2.5; with a price of 30.0,
        // PhoUtil.subArith yields 27.5, which is shown as the total.
        double convertPrice = integral / 100.0;
        integrationPrice.setText(getResources().getString(R.string.reservation_detail_top_integration_price,String.valueOf(convertPrice)));
        double totalMoney = totalOldMoney;
        payMoney = PhoUtil.subArith(totalMoney, convertPrice);
        totalMoneyText.setText(String.valueOf(payMoney));
    }

    private OptionItemPicker pickDatePicker,pickTimePicker;
    private void showPickDatePicker(){
        // The picker is shown on the foreground activity; choosing a date only updates the text
        // that onSubmit later reads.
        pickDatePicker = new OptionItemPicker((Activity)imContext.getForegroundActivity(),mTravelHotelOrderParams.dateArray);
        pickDatePicker.setOnOptionPickListener(new OptionItemPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                pickDate.setText(option);
            }
        });
        pickDatePicker.show();
    }

    private void showPickTimePicker(){
        String[] arrays = mTravelHotelOrderParams.timeArray;
        pickTimePicker = new OptionItemPicker((Activity)imContext.getForegroundActivity(),arrays);
        pickTimePicker.setOnOptionPickListener(new OptionItemPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                pickTime.setText(option);
                // The chosen index into timeArray is used to look up timeSpanItemList, so the two
                // must list the same time spans in the same order.
                timeSpanId = mTravelHotelOrderParams.timeSpanItemList.get(pickTimePicker.getSelectedOptionIndex()).id;
            }
        });
        pickTimePicker.show();
    }

    private void getUserInfo(){
        // Reuses the pool's login mark; the reply is handled by the LoginTaskMark branch of
        // receiveResult.
        LoginTaskMark loginTaskMark = imContext.getTravelModule().getTaskMarkPool().getLoginTaskMark();
        imContext.getTravelModule().getServiceWrapper().getUserInfo(this, loginTaskMark);
    }

    private void onSubmit(){
        String mobile = mobileEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String integration = integrationEdit.getText().toString().trim();
        String groupTicketId = mTravelHotelOrderParams.groupTicketId;
        String date = pickDate.getText().toString().trim();
        String time = pickTime.getText().toString().trim();

        // After trimming, the phone must have at least 11 characters; longer input is accepted. ID
        // card and address are optional here.
        if(StringUtil.isEmptyString(mobile) || mobile.length() < 11){
            Toast.makeText(imContext,getString(R.string.user_input_mobile_hint), Toast.LENGTH_SHORT).show();
            return;
        }else if(StringUtil.isEmptyString(name)){
            Toast.makeText(imContext,getString(R.string.user_input_name_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        else if(StringUtil.isEmptyString(date)){
            Toast.makeText(this,getString(R.string.travel_reservation_pick_date), Toast.LENGTH_SHORT).show();
            return;
        }else if(StringUtil.isEmptyString(time)){
            Toast.makeText(this,getString(R.string.travel_reservation_pick_time), Toast.LENGTH_SHORT).show();
            return;
        }

        TravelModule travelModule = imContext.getTravelModule();
        GroupTicketCreateOrderTaskMark groupTicketCreateOrderTaskMark = travelModule.getTaskMarkPool().createGroupTicketCreateOrderTaskMark();
        // The points text is sent as typed, possibly empty, along with timeSpanId from the time
        // picker.
        travelModule.getServiceWrapper().createGroupTicketOrder(
                this, groupTicketCreateOrderTaskMark, integration, mobile, name, idCard, address, groupTicketId,
                mTravelHotelOrderParams.hotelStr, mTravelHotelOrderParams.viewspotStr, mTravelHotelOrderParams.singleViewspotStr,
                date, mTravelHotelOrderParams.peopleNum, timeSpanId);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_reservation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reservation_btn:
                onSubmit();
                break;
            case R.id.add_contact_layout:
                imContext.getPhoManager().showPickContactFrame();
                break;
            case R.id.pick_date:
                showPickDatePicker();
                break;
            case R.id.pick_time:
                showPickTimePicker();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the error toast stops it from staying on screen after this activity is
        // destroyed.
        if(toastFail != null){
            toastFail.dismissToast();
            toastFail = null;
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        if(taskMark instanceof GroupTicketCreateOrderTaskMark){
            if(taskMark.getTaskStatus() == 0){
                final TravelHotelOrderInfo orderInfo = (TravelHotelOrderInfo) trackerResult;
                if(orderInfo != null){
                    // A type outside 1 to 3 shows nothing and navigates nowhere, but the point
                    // deduction below still runs.
                    switch (orderInfo.type){
                        case 1://无需付款时候，不走支付页面，直接跳转至订单
                            Toast.makeText(this,getString(R.string.wl_order_create_succes_and_wait), Toast.LENGTH_SHORT).show();
                            imContext.getPhoManager().showTravelOrderIndicatorFrame(0);
                            finish();
                            break;
                        case 2:
                            Toast.makeText(this,getString(R.string.wl_order_create_success), Toast.LENGTH_SHORT).show();
                            imContext.getPhoManager().showTravelOrderIndicatorFrame(0);
                            finish();
                            break;
                        case 3://需要付款
                            CommonPayAlertBottomDialog dialog = new CommonPayAlertBottomDialog(this);
                            // totalMoney is divided by 100.0 before display, so 2550 becomes 25.5.
                            dialog.initView(orderInfo.orderNo,orderInfo.totalMoney/100.0,TravelPayContants.ORDER_TYPE_TRAVEL);
                            dialog.show();
                            break;
                    }

                    /**
                     * 下单成功，更新积分
                     */
                    try{
                        // Runs for every order type, including type 3 before payment. Example:
                        // cached balance 500 and 200 typed gives a stored balance of 300. Any
                        // exception, such as non-numeric text, is only logged.
                        if(accountInfo != null){
                            int oldIntegration = accountInfo.getIntegral();
                            String integration = integrationEdit.getText().toString().trim();
                            if(!StringUtil.isEmptyString(integration)){
                                imContext.getTravelModule().getTravelSharedPrefManager().updateIntegration(oldIntegration - Integer.parseInt(integration));
                            }
                        }
                    }catch (Exception e){
                        Log.e("updateintegraion","更新积分失败");
                    }
                }else{
                    Toast.makeText(this,exception.getExMessage(), Toast.LENGTH_SHORT).show();
                }
            }else{
                // Failure shows an ErrorToast with the message and tip, kept in toastFail so
                // onDestroy can dismiss it.
                toastFail = new ErrorToast(imContext.getForegroundActivity());
                toastFail.setMessage(exception.getExMessage(),exception.getTip());
                toastFail.showToast();
            }
        }
        //获取个人信息
        if(taskMark instanceof LoginTaskMark){
            if(taskMark.getTaskStatus() == 0){
                fillIntegrationInfo();
            }
        }
    }
}
