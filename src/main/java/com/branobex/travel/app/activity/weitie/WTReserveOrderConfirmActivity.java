/*
 * Shows a seat reservation summary built from intent extras, lets the user choose a coupon,
 * creates the order on the server and then hands it to a pay-type dialog. initData reads the
 * extras and subscribes to coupon-selection events. createContentView binds the views and fills
 * them through setData. Pressing pay calls reserve, whose success stores orderNo and opens the
 * dialog. The chosen pay type goes to getOrderInfo, which pays through OrderPayManager and opens
 * JourneyActivity on success. All amounts are integers in hundredths and are divided by 100 only
 * when displayed.
 */
package com.branobex.travel.app.activity.weitie;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.mine.journey.JourneyActivity;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BusTimeTable;
import com.branobex.travel.app.bean.RouteStation;
import com.branobex.travel.app.bean.SeatReservePre;
import com.branobex.travel.app.bean.WTYouhui;
import com.branobex.travel.app.event.BreakFastBuyEvent;
import com.branobex.travel.app.event.SelectedYouhuiEvent;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.manager.OrderPayManager;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.DateUtil;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.SharePrefs;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.widget.app.dialog.OrderPayTypeDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WTReserveOrderConfirmActivity extends BaseLoadingActivity implements View.OnClickListener {

    @Bind(R.id.tv_routeName)
    TextView tvRouteName;
    @Bind(R.id.tv_routeTime)
    TextView tvRouteTime;
    @Bind(R.id.tv_start_date)
    TextView tvStartDate;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.ll_station_left)
    LinearLayout llStationLeft;
    @Bind(R.id.tv_start_station)
    TextView tvStartStation;
    @Bind(R.id.tv_end_station)
    TextView tvEndStation;
    @Bind(R.id.tv_seat)
    TextView tvSeat;
    @Bind(R.id.tv_youhui)
    TextView tvYouhui;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.tv_bottom_hint)
    TextView tv_bottom_hint;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.tv_breakfast_text)
    TextView tvBreakfastText;
    @Bind(R.id.tv_breakfast)
    TextView tvBreakfast;
    @Bind(R.id.ll_breakfast)
    LinearLayout llBreakfast;
    @Bind(R.id.tv_carNo)
    TextView tv_carNo;
    /**
     * Recreated on every payment attempt in getOrderInfo, so onDestroy releases only the most
     * recent instance.
     */
    private OrderPayManager manager;

    /**
     * Built once, on the first successful reserve. Later orders reuse it and only update the
     * price.
     */
    private OrderPayTypeDialog orderPayTypeDialog;
    /**
     * The coupon selected through the event bus, or null for none. It drives the price shown, the
     * couponIds request field and getPayPrice.
     */
    private WTYouhui youhui;
    private String date, seatCode;
    private BusTimeTable data;
    private int routeSeq;
    private RouteStation startStation, endStation;
    private int lineType;
    private SeatReservePre seatReservePre;
    /**
     * Amount due from the pre-reservation, in hundredths. It is the base for the displayed price
     * and for getPayPrice, and it is passed on to the coupon screen.
     */
    private int payment;
    /**
     * Original price, shown struck through beside the amount due.
     */
    private int account;
    private BreakFastBuyEvent breakFastBuyEvent;


    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(getString(R.string.wl_book_title_confirm_order));
        titleBar.addBackBtn();
        titleBar.addServiceBtn();

        data = (BusTimeTable) getIntent().getSerializableExtra("data");
        date = getIntent().getStringExtra("date");
        // routeSeq and lineType fall back to 99 when the intent lacks them.
        routeSeq = getIntent().getIntExtra("routeSeq", 99);
        startStation = (RouteStation) getIntent().getSerializableExtra("startStation");
        endStation = (RouteStation) getIntent().getSerializableExtra("endStation");
        seatCode = getIntent().getStringExtra("seatCode");
        lineType = getIntent().getIntExtra("lineType", 99);
        breakFastBuyEvent = (BreakFastBuyEvent) getIntent().getSerializableExtra("breakfast");

        // Dereferenced at once, so the caller must always supply the reservePre extra.
        seatReservePre = (SeatReservePre) getIntent().getSerializableExtra("reservePre");
        payment = seatReservePre.getPayment();
        account = seatReservePre.getAccount();

        if (data == null) {
            finish();
        }

        // Receives coupon choices on the main thread because the handler writes to views. It runs
        // on every selection, so a later choice replaces an earlier one.
        subscribe = RxBus.getDefault().toObservable(SelectedYouhuiEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SelectedYouhuiEvent>() {
                    @Override
                    public void call(SelectedYouhuiEvent event) {
                        youhui = event.dataList;
                        if (youhui != null) {
                            int youhuiPrice = youhui.getMoney();
                            tvYouhui.setText(String.format("- ￥%.2f", youhuiPrice / 100F));
                            // The coupon is taken off the seat money only, floored at zero, and
                            // breakfast money is then added back. For example, seat 2000, coupon
                            // 2500 and breakfast 800 give 0 + 800, shown as ￥8.00.
                            int price = seatReservePre.getSeatMoney() - youhuiPrice;
                            if (price < 0) price = 0;
                            tvPrice.setText(String.format("￥%.2f", (price + seatReservePre.getBreakfastMoney()) / 100F));
                        } else {
                            // Clearing the coupon restores the full payment amount.
                            tvYouhui.setText(getString(R.string.wl_book_no_select));
                            tvPrice.setText(String.format("￥%.2f", payment / 100F));
                        }
                    }
                });
        // Kept in the inherited subscriptions collection together with the reserve request.
        subscriptions.add(subscribe);
    }

    private Subscription subscribe;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wt_reserve_order_confirm, null);
        // Binding must happen before setData and addListener, which write to the bound fields.
        ButterKnife.bind(this, view);

        setData();
        addListener();

        return view;
    }

    private void setData() {
        // Depends on data, date, the stations and seatReservePre already set by initData.
        tvRouteName.setText(data.getRouteName());
        tvRouteTime.setText(data.getDepartureTime() + " - " + data.getArrivalTime());
        tv_carNo.setText(data.getVehicleNo());
        String strDate;
        // The date extra is parsed as yyyy-MM-dd. Month 3 day 5 becomes "3月5日" in the Chinese
        // configuration and "3.5" otherwise.
        if (AppConfigManager.getInstance().isCN())
        {
            strDate = DateUtil.changeTimeFormat("yyyy-MM-dd", date, "M月d日");
        }else {
            strDate = DateUtil.changeTimeFormat("yyyy-MM-dd", date, "M.d");
        }

        String strWeek = TimeUtils.getWeek(date, "yyyy-MM-dd");
        tvStartDate.setText(strDate + " " + strWeek);
        tvStartTime.setText(data.getDepartureTime());
        tvStartStation.setText(startStation.getStationName());
        tvEndStation.setText(endStation.getStationName());
        tvSeat.setText(seatCode);

        tvPrice.setText(String.format("￥%.2f", payment / 100F));

        tv_account.setText(String.format("%s:￥%.2f", getString(R.string.wl_book_original_price), account / 100F));
        // The strike-through flag marks tv_account as the price before discount.
        tv_account.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        tv_bottom_hint.setText(AppConfigManager.getInstance().getConfig().getReserveProtocol());

        // The breakfast row is shown only when a breakfast extra was passed.
        llBreakfast.setVisibility(breakFastBuyEvent == null ? View.GONE : View.VISIBLE);
        if (breakFastBuyEvent != null) {
            tvBreakfast.setText(String.format("￥%.2f", (float) breakFastBuyEvent.getTotlePrice() / 100));
            tvBreakfastText.setText(breakFastBuyEvent.getBreakFastStr());
        }

        // A seat price of zero leaves nothing to discount, so the coupon row shows a notice. In
        // that case addListener does not make the row clickable.
        if (seatReservePre.getSeatMoney() == 0) {
            tvYouhui.setText(getString(R.string.wl_book_no_coupons_to_use));
        }
    }

    private void addListener() {
        if (seatReservePre.getSeatMoney() != 0) {
            tvYouhui.setOnClickListener(this);
        }
        btnPay.setOnClickListener(this);
    }

    private void reserve(int payType) {
        // Request body for the seat reservation. Station sequence values come from getFlag, and
        // the key "reverseDate" is sent exactly as written.
        Map<String, Object> map = new HashMap<>();
        map.put("routeSeq", routeSeq);
        map.put("routeCode", data.getRouteCode());
        map.put("vehicleNo", data.getVehicleNo());
        map.put("reverseDate", date);
        map.put("sendOffTime", data.getDepartureTime());
        map.put("startStationSeq", startStation.getFlag());
        map.put("endStationSeq", endStation.getFlag());
        map.put("startStationId", startStation.getId());
        map.put("endStationId", endStation.getId());
        map.put("seatCode", seatCode);
        map.put("type", lineType);
        map.put("payType", payType);
        // couponIds is sent only when a coupon is selected.
        if (youhui != null) {
            map.put("couponIds", youhui.getId());
        }
        // Breakfasts are sent only for a non-empty list, serialized through the event's toString.
        if (breakFastBuyEvent != null && breakFastBuyEvent.breakFastList != null && breakFastBuyEvent.breakFastList.size() > 0) {
            map.put("breakfasts", breakFastBuyEvent.toString());
        }
        // Runs on the schedulers from applyIoSchedulers. The loading dialog is tied to this
        // subscription after it starts.
        reserverSub = NetWorkManager.getYDApi().seatReserve(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Re-enables the pay button that onClick disabled, so a second order
                        // cannot start while this one is pending.
                        btnPay.setClickable(true);
                        if (!TextUtils.isEmpty(result)) {
                            // orderNo must be stored before the dialog opens, because the dialog's
                            // listener reads this field when a pay type is chosen.
                            orderNo = result;
                            dismissLoadDialog();
                            showOrderPayDialog(getPayPrice());
                        } else {
                            // An empty order number is passed to the normal error path, which
                            // closes the loader and shows a toast.
                            _onError(new ResultException(getString(R.string.wl_book_order_number_empty)));
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        btnPay.setClickable(true);
                        // Error code "3000" is handled like success: a success toast whose
                        // dismissal opens JourneyActivity and closes this screen.
                        if (e.getErrCode().equals("3000")) {
                            showToastDialog(getString(R.string.wl_book_buy_success), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    Intent intent = new Intent(context, JourneyActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            showToastDialog(e);
                        }
                    }
                });
        showLoadDialogWithSub(getString(R.string.wl_book_generating_order), reserverSub);
        subscriptions.add(reserverSub);
    }

    private Subscription reserverSub;
    private String orderNo;


    private void getOrderInfo(String orderNo, int payType) {
        // A fresh manager and listener are created for each chosen pay type, replacing the
        // previous reference.
        manager = new OrderPayManager(this);
        manager.setOnOrderPayListener(new OrderPayManager.OnOrderPayListener() {
            @Override
            public void onResult(OrderPayManager.MyPayResult result) {
                // On success the user goes to the journey list and this screen finishes once the
                // toast is dismissed.
                if (result.isSuccess) {
                    showToastDialog(getString(R.string.wl_book_pay_success), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Intent intent = new Intent(context, JourneyActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    // A failure shows the generic message, followed by the manager's message when
                    // one is present.
                    if (StringUtils.isEmpty(result.msg))
                        showToastDialog(getString(R.string.wl_book_pay_fail), ToastDialog.ToastType.Error);
                    else
                        showToastDialog(getString(R.string.wl_book_pay_fail) + "," + result.msg, ToastDialog.ToastType.Error);
                }
            }
        });
        manager.payOrder(orderNo, payType, 2);
    }

    private void showOrderPayDialog(int price) {
        if (orderPayTypeDialog == null) {
            orderPayTypeDialog = new OrderPayTypeDialog(context);
            // Unionpay is offered unless the stored flag is explicitly false, since the default is
            // true.
            boolean isOpenUnionpay = SharePrefs.get(context, "IsOpenUnionpay", true);
            orderPayTypeDialog.isShowUnionpay(isOpenUnionpay);
            orderPayTypeDialog.isShowBalance(false);
            orderPayTypeDialog.setIsOpenTimer(true);
            orderPayTypeDialog.isOpenLongPay(true);
            orderPayTypeDialog.setOnDialogResultListener(new OrderPayTypeDialog.OnDialogResultListener() {
                @Override
                public void onPaymentTypeChecked(int payType) {
                    // Reads the field orderNo when the user chooses, not when the dialog was
                    // built, so a reused dialog pays the latest order.
                    getOrderInfo(orderNo, payType);
                }
            });
        }
        // The price is refreshed on every show because the coupon may have changed since the
        // dialog was created.
        orderPayTypeDialog.setPrice(price);
        orderPayTypeDialog.show();
    }

    @Override
    public void loadData() {
        // Switches the loading layout to state 5 right away; this screen loads no data of its own.
        showView(5);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // Disabled until the reserve callback re-enables it, which blocks double
                // submission.
                btnPay.setClickable(false);
                // reserve is called with pay type -1. The real type is chosen later in the dialog
                // and sent by getOrderInfo.
                reserve(-1);
                break;
            case R.id.tv_youhui:
                // The result returns through SelectedYouhuiEvent on the bus, not through an
                // activity result.
                Intent intent = new Intent(context, WTSelectedYouhuiActivity.class);
                intent.putExtra("selectedType", 3);
                intent.putExtra("payment", payment);
                intent.putExtra("routeSeq", routeSeq);
                if (youhui != null)
                    intent.putExtra("alreadySelected", youhui);
                startActivity(intent);
                break;
        }
    }

    private int getPayPrice() {
        // The coupon applies only to the non-breakfast part. With payment 3000, breakfast 800 and
        // coupon 2500: 3000 − 800 = 2200, then 2200 − 2500 = −300 is floored to 0, and 0 + 800
        // gives 800.
        int price = payment;
        if (breakFastBuyEvent != null)
            price -= breakFastBuyEvent.getTotlePrice();
        if (youhui != null) {
            price = price - youhui.getMoney();
        }
        if (price < 0) price = 0;
        if (breakFastBuyEvent != null)
            price += breakFastBuyEvent.getTotlePrice();
        return price;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // manager is null when no pay type was ever chosen.
        if (manager != null)
            manager.destory();
    }
}
