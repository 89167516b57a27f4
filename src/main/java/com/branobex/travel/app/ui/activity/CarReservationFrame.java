/*
 * Lets the user pick ticket quantities for a car ride and then moves on to the order form.
 * onCreate reads the CarDetail extra and hands its spec items to the list widget. Whenever that
 * widget posts message 4510 with the current items, the total is recomputed and shown. On submit,
 * only items with a positive quantity are kept and copied into a new CarDetail with the id, name
 * and a play time formatted from the end time. That detail and the total go to
 * CarReservationDetailFrame, and this screen then closes.
 */
package com.branobex.travel.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.car.CarReservationSpecList;
import com.branobex.travel.app.util.DateTimeUtil;
import com.branobex.travel.core.bean.CarDetail;
import com.branobex.travel.core.bean.CarTicketSpecItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 缆车预订页面
 */
public class CarReservationFrame extends BaseActivity {
    @Bind(R.id.car_name)
    TextView carName;

    @Bind(R.id.car_reservation_list)
    CarReservationSpecList carReservationList;

    @Bind(R.id.total_money)
    TextView totalMoneyText;

    private CarDetail carDetail;

    /**
     * Replaced in initView by the detail's own list, which may be null.
     */
    private List<CarTicketSpecItem> carTicketSpecItemList = new ArrayList<CarTicketSpecItem>();

    // 总价
    private double totalMoney = 0.0;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_reservation_frame);
        ButterKnife.bind(this);
        carDetail = (CarDetail) getIntent().getSerializableExtra(
                "car_detail");
        initView();
    }

    private void initView() {
        carName.setText(carDetail.getName());
        carTicketSpecItemList = carDetail.getCarTicketSpecItemList();
        if (carTicketSpecItemList != null && carTicketSpecItemList.size() > 0) {
            carReservationList.setCarDetail(carDetail);
            carReservationList.setCarTicketSpecItemList(carTicketSpecItemList);
            carReservationList.initList();
        }
        // Shows the starting total from the quantities the detail already carries.
        updateTotalMoneyText(carTicketSpecItemList);
    }

    /**
     * 获取有效的票类
     */
    private List<CarTicketSpecItem> getValidCarTicketSpecList() {
        List<CarTicketSpecItem> resultList = new ArrayList<CarTicketSpecItem>();
        // Reads the widget's list rather than the field, so the quantities changed in the widget
        // are what gets filtered.
        List<CarTicketSpecItem> carTicketSpecItemList = carReservationList
                .getCarTicketSpecItemList();
        if (carTicketSpecItemList != null) {
            for (CarTicketSpecItem carTicketSpecItem : carTicketSpecItemList) {
                if (carTicketSpecItem.getQuantity() > 0) {
                    resultList.add(carTicketSpecItem);
                }
            }
        }
        return resultList;
    }

    /**
     * 跳转到订单填写页面
     */
    private void showCarReservationDetailFrame() {

        Intent intent = new Intent(this, CarReservationDetailFrame.class);
        intent.putExtra("pay_total_money", totalMoney);
        // The new CarDetail carries only the id, name, filtered items and play time; the next
        // screen reads its list to build the spec string.
        CarDetail detail = new CarDetail();
        detail.setId(carDetail.getId());
        detail.setName(carDetail.getName());
        detail.setCarTicketSpecItemList(getValidCarTicketSpecList());
        // The play time is the detail's end time formatted as a full date.
        String playTime = DateTimeUtil.formatDateFull(carDetail.getEndTime());
        detail.setPlayTime(playTime);
        intent.putExtra("car_detail", detail);
        startActivity(intent);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_reservation);
    }

    @Override
    public void subHandleMessage(Message msg) {
        // Messages are dropped once the activity is finishing; codes other than 4510 go to the
        // base handler.
        if (!isFinishing()) {
            switch (msg.what) {
                case 4510:
                    List<CarTicketSpecItem> carSpecItemList = (List<CarTicketSpecItem>) msg.obj;
                    updateTotalMoneyText(carSpecItemList);
                    break;
                default:
                    super.subHandleMessage(msg);
                    break;
            }
        }
    }

    // 更新价格文字
    private void updateTotalMoneyText(List<CarTicketSpecItem> carTicketSpecItemList) {
        // Sums quantity times spec price into an int; for example, 2 × 30 + 1 × 50 = 110, shown as
        // "110". A null list sets totalMoney to 0 and leaves the text as it was.
        int money = 0;
        if (carTicketSpecItemList == null) {
            totalMoney = 0.0;
        } else {
            for (CarTicketSpecItem carTicketSpecItem : carTicketSpecItemList) {
                money += carTicketSpecItem.getQuantity()
                        * carTicketSpecItem.getSpecPrice();
            }
            totalMoney = money;
            totalMoneyText.setText(getString(R.string.car_reservation_total_price,
                    String.valueOf(money)));
        }
    }

    // 获取开始日期之后至结束日期的日期列表
    private String[] getValidDate() {
        List<String> validDateList = new ArrayList<String>();
        long startDate = carDetail.getStartTime();
        long endDate = carDetail.getEndTime();
        int gapDays = DateTimeUtil.getGapDay(startDate,
                endDate);
        // With a zero gap the result is just the start date. Otherwise it holds gapDays dates
        // beginning the day after start, so a gap of 3 gives start + 1, + 2 and + 3 days, and the
        // 24L keeps the millisecond product in long arithmetic.
        if (gapDays == 0) {
            validDateList.add(DateTimeUtil
                    .formatDateFull(startDate));
            String[] results = {validDateList.get(0)};
            return results;
        } else {
            for (int i = 0; i < gapDays; i++) {
                validDateList
                        .add(DateTimeUtil
                                .formatDateFull(startDate
                                        + (i + 1)
                                        * 24L
                                        * 60
                                        * 60
                                        * 1000));
            }
            String[] results = new String[validDateList.size()];
            for (int i = 0; i < validDateList.size(); i++) {
                results[i] = validDateList.get(i);
            }
            return results;
        }
    }

    @OnClick(R.id.reservation_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reservation_btn:
                onSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * 提交
     */
    private void onSubmit() {
        // Submitting with no positive quantity only shows a toast. Otherwise the order form opens
        // and this screen finishes, so going back skips it.
        if (getValidCarTicketSpecList().size() == 0) {
            Toast.makeText(this, getString(R.string.car_reservation_spec_empty),
                    Toast.LENGTH_SHORT).show();
        } else {
            showCarReservationDetailFrame();
            finish();
        }
    }
}
