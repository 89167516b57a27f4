/*
 * Shows the ticket details the user confirmed, and when the reservation button is tapped, creates
 * a bus ticket order and opens a payment dialog for it. onCreate binds views with ButterKnife,
 * reads the confirm and result info from intent extras, and fills the views. The order request
 * answers through receiveResult, which opens the dialog with the order number or shows a failure
 * toast. A payment success event, delivered on the main thread, closes the screen.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.R;
import com.branobex.travel.app.event.BuyTicketPaySuccessEvent;
import com.branobex.travel.app.ui.dialog.CommonPayAlertBottomDialog;
import com.branobex.travel.core.bean.BusBuyTicketConfirmInfo;
import com.branobex.travel.core.bean.BusBuyTicketResultInfo;
import com.branobex.travel.core.bean.ConfigInfo;
import com.branobex.travel.core.bean.OrderItem;
import com.branobex.travel.core.task.mark.BusTicketOrderTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购票确认信息
 */
public class BusBuyTicketConfirmFrame extends CommonUnionPayFrame implements IResultReceiver {
    /**
     * Intent extra keys for the two serialized objects read in onCreate.
     */
    public static final String CONFIRM_INFO = "confirm_info";
    public static final String RESULT_INFO = "result_info";
    @Bind(R.id.route_name)
    TextView routeName;
    @Bind(R.id.route_time_start_end)
    TextView routeTimeStartEnd;
    @Bind(R.id.depart_date)
    TextView departDate;
    @Bind(R.id.depart_time)
    TextView departTime;
    @Bind(R.id.choose_start_station)
    TextView chooseStartStation;
    @Bind(R.id.choose_end_station)
    TextView chooseEndStation;
    @Bind(R.id.choose_seat)
    TextView chooseSeat;
    @Bind(R.id.notice_title)
    TextView noticeTitle;
    @Bind(R.id.notice_tips)
    TextView noticeTips;
    @Bind(R.id.total_money)
    TextView totalMoney;

    private BusBuyTicketConfirmInfo confirmInfo;
    private BusBuyTicketResultInfo resultInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_ticket_confirm_info_frame);
        // Binding must follow setContentView, since ButterKnife looks the views up in the layout
        // just set.
        ButterKnife.bind(this);
        confirmInfo = (BusBuyTicketConfirmInfo) getIntent().getSerializableExtra(CONFIRM_INFO);
        resultInfo = (BusBuyTicketResultInfo) getIntent().getSerializableExtra(RESULT_INFO);
        initView();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_buy_ticket);
    }

    private void initView() {
        // If either extra is missing, every view keeps its layout defaults.
        if (confirmInfo != null && resultInfo != null) {
            routeName.setText(confirmInfo.routeName);
            routeTimeStartEnd.setText(confirmInfo.startEndTime);
            departDate.setText(confirmInfo.departDate);
            departTime.setText(confirmInfo.time);
            chooseStartStation.setText(confirmInfo.startStationName);
            chooseEndStation.setText(confirmInfo.endStationName);
            chooseSeat.setText(confirmInfo.seatCode);
            // This text is then either replaced by the reserve protocol or hidden along with the
            // notice title, so it never shows on its own.
            noticeTips.setText(confirmInfo.notice); // 注意事项
            // The amount shown comes from resultInfo, the same value later passed to the payment
            // dialog.
            totalMoney.setText(String.valueOf(resultInfo.getPayment()));
            ConfigInfo configInfo = imContext.getTravelModule().getTravelRawCache().getConfigInfo();
            // The notice title and tips are shown only when the cached config holds a non-empty
            // reserve protocol.
            if (configInfo != null && !StringUtil.isEmptyString(configInfo.getReserveProtocol())) {
                noticeTips.setText(configInfo.getReserveProtocol());
                noticeTips.setVisibility(View.VISIBLE);
                noticeTitle.setVisibility(View.VISIBLE);
            } else {
                noticeTitle.setVisibility(View.GONE);
                noticeTips.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.reservation_btn)
    public void onClick() {
        // Each tap sends a new order request; confirmInfo must be set, because its fields are read
        // directly.
        getBusTicketOrderItem();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(BuyTicketPaySuccessEvent event) {
        // Any non-null success event closes the screen; the handler does not check which order it
        // belongs to.
        if (event != null)// 支付成功之后退出界面
            finish();
    }

    private void getBusTicketOrderItem() {
        BusTicketOrderTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createBusTicketOrderTaskMark(-1);
        // The reply comes back to receiveResult because this activity is passed as the receiver.
        imContext.getTravelModule().getServiceWrapper().getBusReservationOrderItem
                (this, taskMark, confirmInfo.routeCode, String.valueOf(confirmInfo.routeSeq),
                        confirmInfo.vehicleNo, "", confirmInfo.date,
                        confirmInfo.time, confirmInfo.startStationSeq, confirmInfo.endStationSeq,
                        confirmInfo.startStationId, confirmInfo.endStationId, confirmInfo.seatCode, confirmInfo.type, -1);
    }

    private void showPayDialog(String orderNo) {
        CommonPayAlertBottomDialog dialog = new CommonPayAlertBottomDialog(this);
        // The dialog gets the order number from the reply, the amount from resultInfo, and the
        // value 2.
        dialog.initView(orderNo, resultInfo.getPayment(), 2);
        dialog.show();
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        if (taskMark instanceof BusTicketOrderTaskMark) {
            // A null order on status 0 and any non-zero status both end in the same failure toast;
            // only a non-null order opens the payment dialog.
            if (taskMark.getTaskStatus() == 0) {
                OrderItem orderItem = (OrderItem) trackerResult;
                if (orderItem != null) {
                    showPayDialog(orderItem.getOrderNo());
                } else {
                    Toast.makeText(imContext, getString(R.string.pay_create_order_fail), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(imContext, getString(R.string.pay_create_order_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
