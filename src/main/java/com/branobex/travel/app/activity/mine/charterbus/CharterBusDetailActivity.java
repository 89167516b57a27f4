/*
 * Shows a single charter bus order carried in the launching Intent and lets the user pay it once
 * it is approved and unpaid. initData reads the order, and createContentView inflates and binds
 * the layout and then fills it through setData, which hands the status logic to setStatus. When
 * the order is approved but unpaid, tapping the submit area opens a pay type dialog. The chosen
 * type flows into getOrderInfo, which starts the payment through OrderPayManager and reports the
 * result with a toast, closing the screen on success.
 */
package com.branobex.travel.app.activity.mine.charterbus;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.CharterBus;
import com.branobex.travel.app.manager.OrderPayManager;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.UserCenterItem;
import com.branobex.travel.app.widget.app.dialog.OrderPayTypeDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

public class CharterBusDetailActivity extends BaseLoadingActivity {

    /**
     * Read from the "data" extra. Every display method and the pay click read from this object, so
     * setData relies on it having been set first.
     */
    private CharterBus charterBus;

    @Bind(R.id.et_start_station)
    TextView etStartStation;
    @Bind(R.id.ll_add_station)
    LinearLayout llAddStation;
    @Bind(R.id.et_end_station)
    TextView etEndStation;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.uc_bus_type)
    UserCenterItem ucBusType;
    @Bind(R.id.uc_send_time)
    UserCenterItem ucSendTime;
    @Bind(R.id.uc_user_name)
    UserCenterItem ucUserName;
    @Bind(R.id.uc_user_phone)
    UserCenterItem ucUserPhone;
    @Bind(R.id.tv_invoice)
    TextView tvInvoice;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.rl_submit)
    RelativeLayout rlSubmit;
    /**
     * A new manager is created for each payment attempt, and the field keeps only the most recent
     * one.
     */
    private OrderPayManager manager;
    private OrderPayTypeDialog orderPayTypeDialog;

    @Override
    protected void initData() {
        super.initData();
        this.titleBar.setTitleText("订单详情");
        this.titleBar.addBackBtn();

        // A missing or differently typed extra leaves this null, and the screen then finishes.
        charterBus = (CharterBus) getIntent().getSerializableExtra("data");
        if (charterBus == null) {
            finish();
        }
    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_mine_charter_bus_detail, null);
        // Binding must come before setData, because until then every bound field is null.
        ButterKnife.bind(this, contentView);
        setData();
        return contentView;
    }

    private void setData() {
        // The address list is read as an ordered route: the first entry is the start, the last is
        // the end, and the ones in between are via stations. With exactly two entries the loop
        // body never runs. With fewer than two, both station texts stay unset.
        if (charterBus.getAddrs() != null && charterBus.getAddrs().size() >= 2) {
            etStartStation.setText(charterBus.getAddrs().get(0).getAddr());
            etEndStation.setText(charterBus.getAddrs().get(charterBus.getAddrs().size() - 1).getAddr());
            // For example, five addresses give rows for indices 1, 2 and 3, added to llAddStation
            // in route order.
            for (int i = 1; i < charterBus.getAddrs().size() - 1; i++) {
                View addStationView = LayoutInflater.from(context).inflate(R.layout.layout_wt_add_station, null);
                // Each via row gets a fixed height of 47dp, converted to pixels, and fills the
                // width.
                addStationView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(47)));
                ImageButton btn_delet = (ImageButton) addStationView.findViewById(R.id.btn_delet);
                // The delete button is hidden because this screen shows the route read-only.
                btn_delet.setVisibility(View.GONE);
                TextView et_add_station_name = (TextView) addStationView.findViewById(R.id.et_add_station_name);
                et_add_station_name.setTextColor(getResources().getColor(R.color.wt_text));
                et_add_station_name.setText(charterBus.getAddrs().get(i).getAddr());
                llAddStation.addView(addStationView);
            }
        }
        // Mileage is divided by 1000 and printed with two decimals, so 12340 becomes "12.34 KM".
        tvDistance.setText(String.format("%.2f KM", charterBus.getMileage() / 1000D));
        ucBusType.setRightText(charterBus.getCarModelItemName());
        ucSendTime.setRightText(charterBus.getSendTime());
        ucUserName.setRightText(charterBus.getContactsName());
        ucUserPhone.setRightText(charterBus.getContactsPhone());
        // Money is divided by 100 before formatting, so 12345 is shown as "确认金额 : ￥123.45".
        tvPrice.setText(String.format("确认金额 : ￥%.2f", charterBus.getMoney() / 100F));

        setStatus();

        tvInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The top-level status picks the branch. At 0 (under review), at 2 (review failed) and at any
     * other value, the price is hidden. At 1 (approved), the price is shown and payStatus picks
     * the label. Only payStatus 0 attaches the pay click to rlSubmit, and no other branch here
     * sets that listener. INVISIBLE keeps the price's layout space, so the surrounding views do
     * not shift between states.
     */
    private void setStatus() {
        if (charterBus.getStatus() == 0) {//未审核
            tvOrderStatus.setText("审核中");
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.drak_blue));
            tvPrice.setVisibility(View.INVISIBLE);
        } else if (charterBus.getStatus() == 1) {//已审核
            tvPrice.setVisibility(View.VISIBLE);
            switch (charterBus.getPayStatus()) {
                case 0:
                    tvOrderStatus.setText("待支付");
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.drak_blue));
                    rlSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The price passes to the dialog in the same hundredths unit that
                            // getMoney returns.
                            showOrderPayDialog(charterBus.getMoney(), charterBus.getOrderNo());
                        }
                    });
                    break;
                case 1:
                    tvOrderStatus.setText("已支付");
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    break;
                case 2:
                    tvOrderStatus.setText("退款中");
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    break;
                case 3:
                    tvOrderStatus.setText("已退款");
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    break;
                case 4:
                    tvOrderStatus.setText("已取消");
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    break;
                default:
                    tvOrderStatus.setText("未知");
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    break;
            }

        } else if (charterBus.getStatus() == 2) {//审核失败
            tvPrice.setVisibility(View.INVISIBLE);
            tvOrderStatus.setText("审核失败");
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            tvPrice.setVisibility(View.INVISIBLE);
            tvOrderStatus.setText("未知");
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }

    @Override
    public void loadData() {
        // No request is made here, because the order already arrived in the Intent. The screen
        // goes straight to the same state that the order list uses once it has items.
        showView(5);
    }

    /**
     * The listener is registered before payOrder runs, so the manager has somewhere to deliver its
     * result.
     */
    private void getOrderInfo(final String orderNo, final int payType) {
        manager = new OrderPayManager(CharterBusDetailActivity.this);
        manager.setOnOrderPayListener(new OrderPayManager.OnOrderPayListener() {
            @Override
            public void onResult(OrderPayManager.MyPayResult result) {
                if (result.isSuccess) {
                    // The screen closes only when the success toast is dismissed, not when the
                    // toast first appears.
                    showToastDialog("支付成功", ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                } else {

                    // The server message is appended after a comma only when it is non-empty, so a
                    // blank message never leaves a trailing comma.
                    if (StringUtils.isEmpty(result.msg)) {
                        showToastDialog("支付失败", ToastDialog.ToastType.Error);
                    } else {
                        showToastDialog("支付失败," + result.msg, ToastDialog.ToastType.Error);
                    }
                }
            }
        });
        manager.payOrder(orderNo, payType, 5);
    }

    /**
     * A fresh dialog is built on each tap. Its result listener is set before show, so the payment
     * type the user picks always reaches getOrderInfo with this order number.
     */
    private void showOrderPayDialog(final int price, final String orderNo) {
        orderPayTypeDialog = new OrderPayTypeDialog(context);
        orderPayTypeDialog.setOnDialogResultListener(new OrderPayTypeDialog.OnDialogResultListener() {
            @Override
            public void onPaymentTypeChecked(final int payType) {
                getOrderInfo(orderNo, payType);
            }
        });
        orderPayTypeDialog.setPrice(price);
        orderPayTypeDialog.show();
    }
}
