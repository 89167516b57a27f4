/*
 * Collects the traveller's details and optional points for a car ticket order, then submits it and
 * hands off to payment. onCreate reads the CarDetail and total from the intent and then builds the
 * view. The points field is capped by the stored balance and the order total, and each edit
 * recomputes the payable amount from the fixed original total. Submission validates the contact
 * fields and starts an asynchronous create-order task with this activity as receiver.
 * receiveResult then opens the pay screen or closes, deducting the used points from the stored
 * account.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.car.CarReservationDetailSpecList;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.AccountInfo;
import com.branobex.travel.core.bean.CarDetail;
import com.branobex.travel.core.bean.CarTicketSpecItem;
import com.branobex.travel.core.bean.ContactItem;
import com.branobex.travel.core.task.mark.CarCreateOrderTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

import java.util.List;

public class CarReservationDetailFrame extends BaseActivity implements
        IResultReceiver {
    @Bind(R.id.viewspot_list)
    FrameLayout frameLayout;
    @Bind(R.id.car_name)
    TextView carName;
    @Bind(R.id.play_time)
    TextView playTime;
    @Bind(R.id.total_money)
    TextView totalMoneyText;
    @Bind(R.id.mobile_text)
    EditText mobileText;

    @Bind(R.id.name_text)
    EditText nameText;
    @Bind(R.id.id_card_text)
    EditText idCardText;

    @Bind(R.id.address_text)
    EditText addressText;
    @Bind(R.id.integration_text)
    EditText integrationEdit;

    @Bind(R.id.reservation_btn)
    Button reservationBtn;

    @Bind(R.id.integration_num)
    TextView integrationNum;

    @Bind(R.id.integration_price)
    TextView integrationPrice;

    /**
     * Order total passed in by the previous screen; it stays fixed while payMoney is recalculated
     * from it on each points edit.
     */
    private double totalOldMoney = 0;

    /**
     * Amount handed to the pay screen after a successful order; it starts equal to totalOldMoney
     * in onCreate and changes only through updateTotalPrice.
     */
    private double payMoney = 0.0;

    /**
     * Points bounds. The checks in the watcher are skipped when either bound is -1. MAX_MARK is
     * set from the account balance and the order total in fillIntegrationInfo.
     */
    private int MIN_MARK = 0;
    private int MAX_MARK = 0;

    /**
     * Account snapshot from shared preferences; receiveResult uses its integral to store the new
     * balance after points are spent.
     */
    private AccountInfo accountInfo;

    private CarDetail carDetail;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_reservation_detail_layout);
        ButterKnife.bind(this);
        // initView dereferences carDetail directly, so the car_detail extra must be present; a
        // missing total falls back to 0.0.
        carDetail = (CarDetail) getIntent().getSerializableExtra(
                "car_detail");
        totalOldMoney = getIntent().getDoubleExtra(
                "pay_total_money", 0.0);
        // With no points applied, the payable amount is the full total.
        payMoney = totalOldMoney;
        initView();
    }

    private void initView() {
        reservationBtn.setText(getString(R.string.reservation_pay_right_now));
        carName.setText(carDetail.getName());
        playTime.setText(carDetail.getPlayTime());
        // 内容列表
        List<CarTicketSpecItem> carTicketSpecItemList = carDetail
                .getCarTicketSpecItemList();
        // The spec list view is added only when there are items; otherwise the frame layout stays
        // empty.
        if (carTicketSpecItemList != null && carTicketSpecItemList.size() > 0) {
            CarReservationDetailSpecList carReservationDetailSpecList = new CarReservationDetailSpecList(
                    imContext);
            carReservationDetailSpecList
                    .setCarTicketSpecItemList(carTicketSpecItemList);
            carReservationDetailSpecList.initList();
            frameLayout.addView(carReservationDetailSpecList);
        }
        totalMoneyText.setText(getString(R.string.car_reservation_total_price,
                totalOldMoney));
        // 积分信息填写
        fillIntegrationInfo();

        // 积分输入
        integrationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Clamps while typing once the edit position is past the second character and both
                // bounds are active. A value above MAX_MARK is replaced at once, while non-numeric
                // text counts as 0 and never triggers the clamp.
                if (start > 1 && MIN_MARK != -1 && MAX_MARK != -1) {
                    int num;
                    try {
                        num = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // 非数字时按0处理
                        num = 0;
                    }
                    if (num > MAX_MARK) {
                        integrationEdit.setText(String.valueOf(MAX_MARK));
                    } else if (num < MIN_MARK) {
                        String s2 = String.valueOf(MIN_MARK);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every edit, including the setText calls made by the clamps. A nested
                // call sees exactly MAX_MARK, which is not above the bound, so the re-entry stops
                // after one level.
                if (s != null && !s.equals("")) {
                    if (MIN_MARK != -1 && MAX_MARK != -1) {
                        int markVal = 0;
                        try {
                            // Empty or non-numeric text leaves markVal at 0, so clearing the field
                            // restores the full total.
                            markVal = Integer.parseInt(s.toString());
                        } catch (NumberFormatException e) {
                            // 非数字时按0处理
                        }
                        // Example: with MAX_MARK 1250, typing 1300 shows a toast with the limit
                        // and resets the text to "1250". The price is then computed from 1250
                        // points, that is 12.50 off.
                        if (markVal > MAX_MARK) {
                            Toast.makeText(
                                    imContext,
                                    getString(
                                            R.string.reservation_integral_max_value,
                                            MAX_MARK), Toast.LENGTH_SHORT)
                                    .show();
                            integrationEdit.setText(String.valueOf(MAX_MARK));
                            updateTotalPrice(MAX_MARK);
                        } else {
                            updateTotalPrice(markVal);

                        }

                    }

                }
            }
        });

    }

    /**
     * 填写积分信息
     */
    private void fillIntegrationInfo() {
        // When the account is missing or has no points, the else branch makes the points field
        // unclickable and unfocusable and sets MAX_MARK to 0.
        accountInfo = imContext.getTravelModule().getTravelSharedPrefManager()
                .getAccountInfo();
        if (accountInfo != null && accountInfo.getIntegral() > 0) {
            int integral = accountInfo.getIntegral();
            integrationNum.setText(getResources().getString(
                    R.string.reservation_detail_top_integration_can_use,
                    integral));
            // Integer division: 250 points are shown as 2 here, while updateTotalPrice later shows
            // the exact 2.5.
            integrationPrice.setText(getResources().getString(
                    R.string.reservation_detail_top_integration_price,
                    (integral / 100)));
            // The cap is the lower of the balance and the total expressed in points at 100 points
            // per unit; for example, a total of 12.5 with 2000 points gives min(2000, 1250) =
            // 1250.
            MAX_MARK = Math.min(integral, (int) Math.round(totalOldMoney * 100));
            integrationEdit.setClickable(true);
            integrationEdit.setFocusable(true);

        } else {
            integrationNum.setText(getResources().getString(
                    R.string.reservation_detail_top_integration_can_use, 0));
            integrationPrice.setText(getResources().getString(
                    R.string.reservation_detail_top_integration_price, 0));
            MAX_MARK = 0;
            integrationEdit.setClickable(false);
            integrationEdit.setFocusable(false);
        }
    }

    /**
     * Converts points to money at 100 points per unit (350 points give 3.5) and shows that value.
     * It then recomputes payMoney from the fixed totalOldMoney through PhoUtil.subArith, so
     * repeated edits never compound.
     */
    private void updateTotalPrice(int markVal) {
        // 更新订单总额
        double markPrice = markVal / 100.0;
        integrationPrice.setText(getResources().getString(
                R.string.reservation_detail_top_integration_price, markPrice));
        double totalMoney = totalOldMoney;
        payMoney = PhoUtil.subArith(totalMoney, markPrice);
        totalMoneyText.setText(getString(R.string.car_reservation_total_price,
                payMoney));
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        // Message code 5515 carries a ContactItem in msg.obj; the base handler has already seen
        // every message before this switch.
        switch (msg.what) {
            case 5515:
                // 联系人信息
                ContactItem contactItem = (ContactItem) msg.obj;
                fillUseInfo(contactItem);
                break;
            default:
                break;
        }
    }

    // 填写使用信息
    private void fillUseInfo(ContactItem contactItem) {
        // Each contact field must be non-null, because its length is used to put the cursor at the
        // end of the text.
        if (contactItem != null) {
            String mobile = contactItem.getContactPhone();
            String name = contactItem.getContactName();
            String idCard = contactItem.getIdCard();
            mobileText.setText(mobile);
            mobileText.setSelection(mobile.length());

            nameText.setText(name);
            nameText.setSelection(name.length());
            idCardText.setText(idCard);
            idCardText.setSelection(idCard.length());
        }
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_order_detail);
    }

    @OnClick({R.id.reservation_btn, R.id.pick_contact})
    public void onClick(View view) {
        // Reservation submits the form; the contact button opens the contact picker.
        switch (view.getId()) {
            case R.id.reservation_btn:
                onSubmit();
                break;
            case R.id.pick_contact:
                imContext.getPhoManager().showPickContactFrame();
                break;
            default:
                break;
        }
    }

    /**
     * 提交接口
     */
    private void onSubmit() {
        // 手机号
        String mobile = mobileText.getText().toString().trim();
        // 姓名
        String name = nameText.getText().toString().trim();
        // 身份证
        String idCard = idCardText.getText().toString().trim();
        // 地址
        String address = addressText.getText().toString().trim();
        // 积分
        String integration = integrationEdit.getText().toString().trim();
        // 门票编号
        String carTicketId = carDetail.getId();
        // Checks run in order and only the first failure is reported. After trimming, the mobile
        // must have at least 11 characters, then the name and ID card must be non-empty; the
        // address and points may be empty.
        if (StringUtil.isEmptyString(mobile) || mobile.length() < 11) {
            Toast.makeText(imContext, getString(R.string.user_input_mobile_hint), Toast.LENGTH_SHORT)
                    .show();
        } else if (StringUtil.isEmptyString(name)) {
            Toast.makeText(imContext, getString(R.string.user_input_name_hint), Toast.LENGTH_SHORT)
                    .show();
        } else if (StringUtil.isEmptyString(idCard)) {
            Toast.makeText(imContext, getString(R.string.user_input_id_card_hint), Toast.LENGTH_SHORT)
                    .show();
        } else {

            TravelModule travelModule = imContext.getTravelModule();
            // A fresh task mark identifies this request. Passing this as the receiver makes the
            // result come back through receiveResult, which matches it by the mark's type.
            CarCreateOrderTaskMark carCreateOrderTaskMark = travelModule
                    .getTaskMarkPool().createCarCreateOrderTaskMark();
            travelModule.getServiceWrapper().createCarOrder(this,
                    carCreateOrderTaskMark, integration, mobile, name, idCard,
                    address, carTicketId, carDetail.getPlayTime(), getSpecStr());
        }
    }

    // 获取规格字符串
    private String getSpecStr() {
        // Joins items as id:quantity separated by '#', with no separator before the first item;
        // for example, items (7,2) and (9,1) give "7:2#9:1".
        StringBuilder sb = new StringBuilder();
        String prefix = "";
        List<CarTicketSpecItem> carTicketSpecItemList = carDetail
                .getCarTicketSpecItemList();
        for (CarTicketSpecItem carTicketSpecItem : carTicketSpecItemList) {
            sb.append(prefix);
            prefix = "#";
            sb.append(getSpecItemStr(carTicketSpecItem));
        }
        return sb.toString();
    }

    // 根据规格信息对象获取规格字符串
    private String getSpecItemStr(CarTicketSpecItem carTicketSpecItem) {
        StringBuilder sb = new StringBuilder();
        sb.append(carTicketSpecItem.getId());
        sb.append(":");
        sb.append(carTicketSpecItem.getQuantity());
        return sb.toString();
    }

    @Override
    public void receiveResult(
            ATaskMark taskMark, ActionException exception,
            Object trackerResult) {
        if (taskMark instanceof CarCreateOrderTaskMark) {
            // Status 0 means the order was created. The pay screen gets payMoney and the tracker
            // result as a String, and then the stored points are reduced.
            if (taskMark.getTaskStatus() == 0) {
                Toast.makeText(imContext,
                        getString(R.string.reservation_success), Toast.LENGTH_SHORT).show();
                // 订单提交成功，跳转到支付页面
                imContext.getPhoManager().showPayFrame(2, payMoney, (String) trackerResult);
                // The points update is wrapped so that a non-numeric entry or any storage error is
                // only logged, and finish() still runs.
                try {
                    if (accountInfo != null) {
                        int integration = accountInfo.getIntegral();
                        String useIntegral = integrationEdit.getText().toString().trim();
                        if (!StringUtil.isEmptyString(useIntegral)) {
                            imContext.getTravelModule()
                                    .getTravelSharedPrefManager()
                                    .updateIntegration(integration - Integer.parseInt(useIntegral));
                        }
                    }
                } catch (Exception e) {
                    Log.e("updateintegraion",
                            "更新积分失败");
                }
                finish();
            } else if (exception.getExCode() == ActionException.NOT_NEED_TO_PAY) {
                Toast.makeText(imContext,
                        getString(R.string.reservation_success), Toast.LENGTH_SHORT).show();
                try {
                    if (accountInfo != null) {
                        int integration = accountInfo.getIntegral();
                        String useIntegral = integrationEdit.getText().toString().trim();
                        if (!StringUtil.isEmptyString(useIntegral)) {
                            imContext.getTravelModule()
                                    .getTravelSharedPrefManager()
                                    .updateIntegration(integration - Integer.parseInt(useIntegral));
                        }
                    }
                } catch (Exception e) {
                    Log.e("updateintegraion",
                            "更新积分失败");
                }
                finish();

            } else {
                // Any other outcome keeps the screen open with the service's message, so the user
                // can submit again.
                Toast.makeText(imContext, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
