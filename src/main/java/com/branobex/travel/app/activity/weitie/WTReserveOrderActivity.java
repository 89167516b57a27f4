/*
 * Runs the order-details step of a seat booking: it shows one timetable entry, lets the user pick
 * boarding and alighting stations, a seat and an optional breakfast, then submits a
 * pre-reservation. initData reads the timetable, date and route values from the launching Intent.
 * It also listens on RxBus for Seat and BreakFastBuyEvent objects sent back by the seat and
 * breakfast screens. loadData fetches the route's stations and breakfast flag into stationList.
 * setData, run from createContentView, defaults to the first and last entries of that list, so it
 * needs the list to be non-empty. Any station pick clears the chosen seat; the reserve button runs
 * check and then reservePre, and the server reply decides whether the journey list or the
 * confirmation screen opens next.
 */
package com.branobex.travel.app.activity.weitie;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.mine.journey.JourneyActivity;
import com.branobex.travel.app.activity.weitie.breakfast.WTBreakFastActivity;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BusTimeTable;
import com.branobex.travel.app.bean.RouteStation;
import com.branobex.travel.app.bean.RouteStationNew;
import com.branobex.travel.app.bean.Seat;
import com.branobex.travel.app.bean.SeatReservePre;
import com.branobex.travel.app.event.BreakFastBuyEvent;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.DateUtil;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.app.dialog.OrderLoadingDialog;
import com.branobex.travel.app.widget.dialog.ConfirmationDialog;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.SingleSelectDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 微铁-预订车票-订单信息
 */

public class WTReserveOrderActivity extends BaseLoadingActivity implements View.OnClickListener{

    @Bind(R.id.tv_routeName)
    TextView tv_routeName;
    @Bind(R.id.tv_routeTime)
    TextView tv_routeTime;
    @Bind(R.id.tv_carNo)
    TextView tv_carNo;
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
    @Bind(R.id.rb_isagree_sheet)
    CheckBox rbIsagreeSheet;
    @Bind(R.id.tv_sheet)
    TextView tvSheet;
    @Bind(R.id.tv_breakfast)
    TextView tvBreakfast;
    @Bind(R.id.ll_breakfast)
    LinearLayout llBreakfast;
    @Bind(R.id.tv_breakfast_text)
    TextView tvBreakfastText;
    @Bind(R.id.btn_reserve)
    Button btnReserve;
    @Bind(R.id.tv_bottom_hint)
    TextView tv_bottom_hint;
    @Bind(R.id.tv_startTime)
    TextView tv_startTime;   //发车时间显示文本，默认是黑色，如果有数据，则跟着选择的站点的发车时间一致，文本颜色为blue
    @Bind(R.id.ll_start_station)
    LinearLayout ll_start_station;
    @Bind(R.id.ll_end_station)
    LinearLayout ll_end_station;
    @Bind(R.id.tv_start_station_sendtime)
    TextView tv_start_station_sendtime;
    @Bind(R.id.tv_end_station_sendtime)
    TextView tv_end_station_sendtime;

    /**
     * Values of selectedType: they tell the single shared station dialog whether a pick sets the
     * start station or the end station.
     */
    private final static int SelectedType_StartStation = 100;
    private final static int SelectedType_EndStation = 101;

    private SingleSelectDialog singleSelectDialog;//站点选择dialog
    private int selectedType = SelectedType_StartStation;

    /**
     * Timetable entry passed in; setData, the requests and the screens opened from here all read
     * it.
     */
    private BusTimeTable data;
    private String date;
    private int routeSeq;
    private int lineType;
    private String routeCode;

    /**
     * Filled by loadData in the server's order; a station's position in this list decides whether
     * it comes before another.
     */
    private List<RouteStation> stationList;
    private SeatReservePre seatReservePre;
    /**
     * Kept so that the loading dialog's dismiss listener can unsubscribe the pending
     * pre-reservation.
     */
    private Subscription reservePreSub;
    private OrderLoadingDialog orderLoadingDialog;
    private RouteStation startStation;
    private RouteStation endStation;
    /**
     * Indices into stationList: a start is accepted only below endStation_pos, and an end only
     * above startStation_pos.
     */
    private int startStation_pos;
    private int endStation_pos;
    /**
     * Last seat received over RxBus. Any station pick clears it, because the seat screen is opened
     * for a specific start and end sequence.
     */
    private Seat mSeat;
    /**
     * Comes from the Intent with default 0; zero makes the seat row show a load-failure toast
     * instead of opening seat selection.
     */
    private int seatNum;
    /**
     * Breakfast flag from the station response; only the value 1 shows the breakfast row.
     */
    private int isBreakFast;
    /**
     * Latest breakfast choice from RxBus. It is handed back to the breakfast screen as the
     * preselection and sent with the pre-reservation.
     */
    private BreakFastBuyEvent breakFastBuyEvent;

    @Override
    protected void initData() {
        super.initData();
        // The title bar is set up with a back button and a service button before any data is read.
        titleBar.setTitleText(getString(R.string.wl_book_info_title));
        titleBar.addBackBtn();
        titleBar.addServiceBtn();
        data = (BusTimeTable) getIntent().getSerializableExtra("data");
        date = getIntent().getStringExtra("date");
        // Defaults apply when an extra is absent: routeSeq 99, lineType 999, seatNum 0. date and
        // routeCode become null.
        routeSeq = getIntent().getIntExtra("routeSeq",99);
        lineType = getIntent().getIntExtra("lineType",999);
        routeCode = getIntent().getStringExtra("routeCode");
        seatNum = getIntent().getIntExtra("seatNum",0);
        // Without a timetable the activity finishes. finish only requests closing, so the
        // statements below still execute.
        if (data == null){
            finish();
        }
        stationList = new ArrayList<>();
        // observeOn delivers each Seat on the main thread, so the views can be updated directly.
        // The subscription goes into the inherited subscriptions collection.
        Subscription subscribe = RxBus.getDefault().toObservable(Seat.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Seat>() {
                    @Override
                    public void call(Seat seat) {
                        // Storing the seat lets the seat test in check pass and gives
                        // gotoOrderConfirm its seat code.
                        mSeat = seat;
                        tvSeat.setText(seat.getSeatCode());
                        tvSeat.setTextColor(Color.parseColor("#449cca"));
                    }
                });
        subscriptions.add(subscribe);
        Subscription  subscription2= RxBus.getDefault().toObservable(BreakFastBuyEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BreakFastBuyEvent>() {
                    @Override
                    public void call(BreakFastBuyEvent data) {
                        breakFastBuyEvent = data;
                        tvBreakfastText.setText(data.getBreakFastStr());
                        // The total is divided by 100 and shown with two decimals, so a value of
                        // 1250 becomes ￥12.50.
                        tvBreakfast.setText(String.format("￥%.2f", data.getTotlePrice()/100f));
                        tvBreakfast.setTextColor(Color.parseColor("#449cca"));
                    }
                });
        subscriptions.add(subscription2);
    }

    @Override
    public View createContentView() {
        // Inflates without a parent, binds the @Bind fields to this view, then fills them and
        // attaches listeners. setData must come after bind because it writes to those fields.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wt_reserve_order, null);
        ButterKnife.bind(this, view);
        setData();
        addListener();
        return view;
    }

    private void setData() {
        tv_routeName.setText(data.getRouteName());
        // The route time shows departure and arrival joined by " - ".
        tv_routeTime.setText(data.getDepartureTime() + " - " + data.getArrivalTime());
        String strDate ;
        // The date pattern follows the configured region. Month and day are shown without leading
        // zeros: with Chinese unit characters when isCN is true, and separated by a dot otherwise.
        if(AppConfigManager.getInstance().isCN()){
            strDate = DateUtil.changeTimeFormat("yyyy-MM-dd", date, "M月d日");
        }else{
            strDate = DateUtil.changeTimeFormat("yyyy-MM-dd", date, "M.d");
        }
        // The weekday name is computed from the same yyyy-MM-dd date and appended after a space.
        String strWeek = TimeUtils.getWeek(date, "yyyy-MM-dd");
        tvStartDate.setText(strDate + " " + strWeek);
        tvStartTime.setText(data.getDepartureTime());
        tv_carNo.setText(data.getVehicleNo());
        tv_bottom_hint.setText(AppConfigManager.getInstance().getConfig().getReserveProtocol());
        // 默认选中首站和末站
        startStation_pos = 0;
        // get(0) throws on an empty list. loadData only calls showView(5) after adding at least
        // one station.
        startStation = stationList.get(startStation_pos);
        tvStartStation.setTextColor(getResources().getColor(R.color.wt_blue));
        tvStartStation.setText(startStation.getStationName());
        tv_start_station_sendtime.setText(startStation.getSendTime());
        // When the station has no send time, tv_startTime keeps its default text and colour.
        if (!StringUtils.isEmpty(startStation.getSendTime())) {
            tv_startTime.setTextColor(Color.parseColor("#449cca"));
            tv_startTime.setText(startStation.getSendTime());
        }
        // With a single station, the start and end both point at index 0.
        endStation_pos = stationList.size() - 1;
        endStation = stationList.get(endStation_pos);
        tvEndStation.setText(endStation.getStationName());
        tvEndStation.setTextColor(getResources().getColor(R.color.wt_blue));
        tv_end_station_sendtime.setText(endStation.getSendTime());

        // The row is visible only when the station response carried isBreakfast equal to 1;
        // otherwise it takes no space.
        llBreakfast.setVisibility(isBreakFast==1?View.VISIBLE:View.GONE);
    }

    private void addListener() {
        ll_start_station.setOnClickListener(this);
        ll_end_station.setOnClickListener(this);
        tvSeat.setOnClickListener(this);
        tvSheet.setOnClickListener(this);
        tvBreakfast.setOnClickListener(this);
        btnReserve.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Request body for the station and breakfast lookup. reverseDate carries the travel date
        // string from the Intent.
        Map<String,Object> map = new HashMap<>();
        map.put("routeSeq",routeSeq);
        map.put("type",lineType);
        map.put("routeCode",routeCode);
        map.put("reverseDate",date);
        Subscription subscribe = NetWorkManager.getYDApi().getRouteStationBreakfast(PostRequestBody.create(map))
                .compose(SchedulersCompat.<RouteStationNew>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<RouteStationNew>() {
                    @Override
                    public void onSuccess(RouteStationNew data) {
                        // The list is cleared first, so a repeated load replaces the stations
                        // rather than appending to them.
                        stationList.clear();
                        // A null or empty list is handled like no stations: the empty text is set
                        // and showView(4) is used. isBreakFast is read only when stations exist.
                        if (data.getList() != null && data.getList().size()>0) {
                            stationList.addAll(data.getList());
                            isBreakFast = data.getIsBreakfast();
                            showView(5);
                        } else {
                            setEmptyText(getString(R.string.wl_book_no_search_station_info));
                            showView(4);
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Any request failure sets the load-failure text and switches to
                        // showView(3).
                        setErrorText(getString(R.string.wl_book_load_station_info_fail));
                        showView(3);
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * 检查数据正确性
     */
    private boolean check() {
        // Checks the start station, end station, seat and agreement box in that order, and toasts
        // only the first one missing. A true result means reservePre can dereference startStation,
        // endStation and mSeat.
        if (startStation == null){
            showToastDialog(getString(R.string.wl_book_please_select_start_station), ToastDialog.ToastType.Error);
            return false;
        }
        if (endStation == null){
            showToastDialog(getString(R.string.wl_book_please_select_end_station), ToastDialog.ToastType.Error);
            return false;
        }
        if (mSeat==null){
            showToastDialog(getString(R.string.wl_book_please_select_seat), ToastDialog.ToastType.Error);
            return false;
        }
        if (!rbIsagreeSheet.isChecked()){
            showToastDialog(getString(R.string.wl_book_please_agree_user_agreement), ToastDialog.ToastType.Error);
            return false;
        }
        return true;
    }

    /**
     * Builds the pre-reservation body from the timetable, date, chosen stations, seat and line
     * type, then sends it and routes on the reply.
     */
    private void reservePre() {
        Map<String, Object> map = new HashMap<>();
        map.put("routeSeq", routeSeq);
        map.put("routeCode", data.getRouteCode());
        map.put("vehicleNo", data.getVehicleNo());
        map.put("reverseDate", date);
        map.put("sendOffTime", data.getDepartureTime());
        // Station sequence values come from getFlag, while the station ids are sent separately
        // from getId.
        map.put("startStationSeq", startStation.getFlag());
        map.put("endStationSeq", endStation.getFlag());
        map.put("startStationId", startStation.getId());
        map.put("endStationId", endStation.getId());
        map.put("seatCode", mSeat.getSeatCode());
        map.put("type", lineType);
        // breakfasts is added only for a non-empty selection, and is sent as the event's toString
        // text.
        if (breakFastBuyEvent != null && breakFastBuyEvent.breakFastList!=null&&
                breakFastBuyEvent.breakFastList.size()>0) {
            map.put("breakfasts", breakFastBuyEvent.toString());
        }
        reservePreSub = NetWorkManager.getYDApi().seatReservePre(PostRequestBody.create(map))
                .compose(SchedulersCompat.<SeatReservePre>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showOrderLoadingDialog(getString(R.string.wl_book_dialog_title_wait),
                                getString(R.string.wl_book_dialog_update_book_status));
                    }
                }).subscribe(new BaseHttpResultSubscriber<SeatReservePre>() {
            @Override
            public void onSuccess(SeatReservePre result) {
                // Dismissing the dialog here also fires its dismiss listener, which unbinds
                // reservePreSub.
                if (orderLoadingDialog != null && orderLoadingDialog.isShowing()) {
                    orderLoadingDialog.dismiss();
                }
                seatReservePre = result;
              //判断是否需要进入支付页面
                if(seatReservePre.getIsMustPay().equals("0")){
                    showToastDialog(getString(R.string.wl_book_dialog_book_success), getString(R.string.wl_book_dialog_jumping_order_interface), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Intent intent = new Intent(context, JourneyActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }else{
                    if(seatReservePre.getIsCardPay()==1){//刷卡支付的标识
                        // The alert asks before continuing. Confirming opens the confirmation
                        // screen; cancelling only closes this screen. Both buttons finish this
                        // activity.
                        DialogFactory.createAlertDialog(context, getString(R.string.wl_book_hints), getString(R.string.wl_book_dialog_have_unfinished_travel), new ConfirmationDialog.OnButtonClickListener() {
                            @Override
                            public void onConfirmationClick() {
                                gotoOrderConfirm();
                                finish();
                            }

                            @Override
                            public void onCanelClick() {
                                finish();
                            }
                        }).show();
                    }else{
                        // Any other card-pay value opens the confirmation screen directly, and
                        // this screen closes.
                        gotoOrderConfirm();
                        finish();
                    }
                }
            }

            @Override
            public void _onError(ResultException e) {
                // On failure the dialog is closed and the error is shown, and the user stays on
                // this screen and can press reserve again.
                if (orderLoadingDialog != null && orderLoadingDialog.isShowing()) {
                    orderLoadingDialog.dismiss();
                }
                showToastDialog(e);
            }
        });
        subscriptions.add(reservePreSub);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reserve:
                // reservePre only starts the asynchronous request, so the button becomes clickable
                // again before any reply arrives.
                btnReserve.setClickable(false);
                if (check()){
                    reservePre();
                }
                btnReserve.setClickable(true);
                break;
            case R.id.ll_end_station:
                selectedType = SelectedType_EndStation;
                showStationSelectedDialog();
                break;
            case R.id.ll_start_station:
                selectedType = SelectedType_StartStation;
                showStationSelectedDialog();
                break;
            case R.id.tv_breakfast:
                // Passes the route values and, when present, the current selection as
                // selectedData. The new choice comes back through the BreakFastBuyEvent
                // subscription in initData.
                Intent brakfastIntent = new Intent(context,WTBreakFastActivity.class);
                brakfastIntent.putExtra("routeSeq",routeSeq);
                brakfastIntent.putExtra("routeCode",routeCode);
                brakfastIntent.putExtra("date",date);
                brakfastIntent.putExtra("lineType",lineType);
                if (breakFastBuyEvent != null && breakFastBuyEvent.breakFastList != null) {
                    brakfastIntent.putExtra("selectedData", (ArrayList) breakFastBuyEvent.breakFastList);
                }
                startActivity(brakfastIntent);
                break;
            case R.id.tv_seat:
                // Seat selection needs both stations and a non-zero seatNum. The chosen seat
                // returns through the Seat subscription in initData.
                if (startStation == null){
                    DialogFactory.createToastDialog(context, getString(R.string.wl_book_please_select_start_station), ToastDialog.ToastType.Error).show();
                    return;
                }
                if (endStation == null){
                    DialogFactory.createToastDialog(context, getString(R.string.wl_book_please_select_end_station), ToastDialog.ToastType.Error).show();
                    return;
                }
                if (seatNum==0){
                    DialogFactory.createToastDialog(context, getString(R.string.wl_book_load_seats_fail), ToastDialog.ToastType.Error).show();
                    return;
                }
                Intent intent = new Intent(context, WTSelectedSeatActivity.class);
                intent.putExtra("data",data);
                intent.putExtra("routeSeq", routeSeq);
                intent.putExtra("date", date);
                intent.putExtra("lineType", lineType);
                // The seat screen receives the getFlag sequence values of the chosen span, the
                // same values reservePre sends.
                intent.putExtra("startStationSeq", startStation.getFlag());
                intent.putExtra("endStationSeq", endStation.getFlag());
                intent.putExtra("seatNum", seatNum);
                startActivity(intent);
                break;
            case R.id.tv_sheet:
                Intent sheetIntent = new Intent(context,WebViewActivity.class);
                // The agreement page opens in WebViewActivity at the reserve-clause URL from the
                // app config.
                sheetIntent.putExtra("title",getString(R.string.wl_book_title_user_agreement));
                sheetIntent.putExtra("url",AppConfigManager.getInstance().getConfig().getReserveClause());
                startActivity(sheetIntent);
                break;
        }
    }

    private void showOrderLoadingDialog(String title ,String content) {
        // The dialog is created once and reused; later calls only replace its title and content.
        // The listener attached at creation unbinds reservePreSub whenever the dialog closes,
        // including from onDestroy.
        if (orderLoadingDialog == null) {
            orderLoadingDialog = OrderLoadingDialog.create(context, title, content);
            orderLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    unBindSub(reservePreSub);
                }
            });
        }
        orderLoadingDialog.setTitle(title);
        orderLoadingDialog.setContentText(content);
        orderLoadingDialog.show();
    }

    private void gotoOrderConfirm(){
        // Reads mSeat without a null test; check guarantees it is set before reservePre can reach
        // this. breakFastBuyEvent may be null and is passed as is.
        Intent intent = new Intent(context, WTReserveOrderConfirmActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("date", date);
        intent.putExtra("routeSeq", routeSeq);
        intent.putExtra("startStation", startStation);
        intent.putExtra("endStation", endStation);
        intent.putExtra("seatCode", mSeat.getSeatCode());
        intent.putExtra("lineType",lineType);
        intent.putExtra("reservePre", seatReservePre);
        intent.putExtra("breakfast",breakFastBuyEvent);
        startActivity(intent);
    }

    /**
     * 车站选择dialog
     */
    private void showStationSelectedDialog() {
        String titleText;
        if (selectedType == SelectedType_StartStation) {
            titleText = getString(R.string.wl_book_select_start_station);
        }else{
            titleText = getString(R.string.wl_book_select_end_station);
        }
        // Station names are copied from stationList only when the dialog is first created; later
        // calls reuse the same dialog and its list.
        if (singleSelectDialog == null) {
            List<String> stationNames = new ArrayList<>();
            for(RouteStation routeStation : stationList){
                stationNames.add(routeStation.getStationName());
            }
            singleSelectDialog = new SingleSelectDialog(context, stationNames);
            singleSelectDialog.setOnItemSelectLinstener(new SingleSelectDialog.OnItemSelectLinstener() {
                @Override
                public void onSelect(int position, String name) {
                    // selectedType is read at pick time, so one listener serves both uses.
                    // Example: with five stations and the end at index 4, picking 4 as the start
                    // is rejected, while picking 2 sets it.
                    if(selectedType == SelectedType_StartStation) {
                        if(endStation != null && position >= endStation_pos) {
                            DialogFactory.createToastDialog(context, getString(R.string.wl_book_start_station_must_before_end_station), ToastDialog.ToastType.Error).show();
                        }else{
                            startStation_pos = position;
                            startStation = stationList.get(position);
                            tvStartStation.setText(startStation.getStationName());
                            tvStartStation.setTextColor(getResources().getColor(R.color.wt_blue));
                            tv_start_station_sendtime.setText(startStation.getSendTime());
                            if (!StringUtils.isEmpty(startStation.getSendTime())) {
                                tv_startTime.setTextColor(Color.parseColor("#449cca"));
                                tv_startTime.setText(startStation.getSendTime());
                            }
                        }
                    }else{
                        // An end pick needs a start station and a strictly later position. With
                        // the start at 2, only 3 or 4 are accepted.
                        if(startStation == null) {
                            DialogFactory.createToastDialog(context, getString(R.string.wl_book_select_start_station), ToastDialog.ToastType.Error).show();
                        }else if(position > startStation_pos) {
                            endStation_pos = position;
                            endStation = stationList.get(position);
                            tvEndStation.setText(endStation.getStationName());
                            tvEndStation.setTextColor(getResources().getColor(R.color.wt_blue));
                            tv_end_station_sendtime.setText(endStation.getSendTime());
                        }else {
                            DialogFactory.createToastDialog(context, getString(R.string.wl_book_end_station_must_after_start_station), ToastDialog.ToastType.Error).show();
                        }
                    }
                    // Runs after every pick, accepted or rejected, so the seat must be chosen
                    // again.
                    if(mSeat!=null) {
                        mSeat = null;
                        tvSeat.setText(getString(R.string.wl_book_no_select));
                        tvSeat.setTextColor(Color.parseColor("#999999"));
                    }
                }
            });
        }
        //初始化选项
        if (selectedType == SelectedType_StartStation && startStation != null) {
            // Preselects the current station's row, found with indexOf, which matches by equals.
            singleSelectDialog.setCurrentIndex(stationList.indexOf(startStation));
        } else if (selectedType == SelectedType_EndStation && endStation != null) {
            singleSelectDialog.setCurrentIndex(stationList.indexOf(endStation));
        }
        singleSelectDialog.setTitle(titleText);
        singleSelectDialog.show();

    }

    @Override
    protected void onDestroy() {
        // Closing the dialog here fires its dismiss listener, which unbinds reservePreSub before
        // the base class tears down.
        if(orderLoadingDialog != null && orderLoadingDialog.isShowing()){
            orderLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
