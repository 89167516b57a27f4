/*
 * Lets the user book a seat on one scheduled bus trip: it shows the route, times and date passed
 * in the intent, lets the user pick boarding and alighting stations and a seat, and then submits
 * the reservation. Station lists and reservation replies arrive asynchronously in receiveResult
 * through the travel module's service wrapper, and the reply type is told apart by its task mark
 * type. isStationRequestEnable allows only one station query at a time. The dialog type stored on
 * the mark decides whether a station result presets the first and last stations or opens a picker.
 * The chosen station ids and seqs are kept in fields and sent with both the seat query and the
 * reservation.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.toast.CorrectToast;
import com.branobex.travel.app.ui.widget.OptionItemPicker;
import com.branobex.travel.app.util.DateTimeUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusBuyTicketConfirmInfo;
import com.branobex.travel.core.bean.BusBuyTicketResultInfo;
import com.branobex.travel.core.bean.BusSeatItem;
import com.branobex.travel.core.bean.ConfigInfo;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.core.task.mark.AddBusReservationTaskMark;
import com.branobex.travel.core.task.mark.RouteStationTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 预定车次--特别告知
 *
 */
public class BusBuyTicketFrame extends BaseActivity implements IResultReceiver{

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

    /** 上车站点 */
    private int startStationSeq;

    /**
     * Boarding station id, parsed from the station item's string id when a station is preset or
     * picked.
     */
    private int startStationId;

    /** 下车站点 */
    private int endStationSeq;

    /**
     * Alighting station id, set the same way as startStationId.
     */
    private int endStationId;

    /** 车次实例 */
    private RouteScheduleItem routeScheduleItem;

    /**
     * Route sequence from the RouteItem extra; it keys station queries, seat pages and the
     * reservation.
     */
    private int routeSeq;

    private TravelModule travelModule;

    /** 查询站点模块是否可用 **/
    private boolean isStationRequestEnable;

    /**
     * The toasts are kept in fields so onDestroy can dismiss them.
     */
    private CorrectToast toastFail;

    private CorrectToast toastSuccess;

    /**
     * Route type from the RouteItem extra, sent with every request; it stays 0 until onCreate
     * reads it.
     */
    private int type = 0;

    /**
     * Reservation date in epoch milliseconds from the intent, or -1 when the extra is absent.
     */
    private long milliDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_ticket_frame);
        // Binding must follow setContentView so the ids resolve in the inflated layout, because
        // the views are used right below.
        ButterKnife.bind(this);

        // Enables the first station query, which is sent at the end of onCreate.
        isStationRequestEnable = true;
        travelModule = imContext.getTravelModule();

        // Both extras are used without null checks, so the screen that starts this one must supply
        // them.
        routeScheduleItem = (RouteScheduleItem) getIntent().getSerializableExtra(
                "routes_schedule_item");

        RouteItem routeItem = (RouteItem) getIntent().getSerializableExtra("route_item");

        milliDate = getIntent().getLongExtra("route_reservation_date", -1);
        String date = getDateAndWeek(milliDate);
        String time = routeScheduleItem.getDepartureTime();

        routeSeq = routeItem.getRouteSeq();

        type = routeItem.getType();

        ConfigInfo configInfo = imContext.getTravelModule().
                getTravelRawCache().getConfigInfo();

        // The notice block shows only when the cached config has a non-empty reservation protocol;
        // otherwise the title and tips are both hidden.
        if (configInfo != null && !StringUtil.isEmptyString(configInfo.getReserveProtocol())) {
            noticeTips.setText(configInfo.getReserveProtocol());
            noticeTips.setVisibility(View.VISIBLE);
            noticeTitle.setVisibility(View.VISIBLE);
        } else {
            noticeTitle.setVisibility(View.GONE);
            noticeTips.setVisibility(View.GONE);
        }

        routeName.setText(routeScheduleItem.getRouteName());
        // With departure 08:00 and arrival 09:30, this shows "08:00-09:30", and handleOnSubmit
        // later sends that text as startEndTime.
        routeTimeStartEnd.setText(routeScheduleItem.getDepartureTime() + "-" +
                routeScheduleItem.getArrivalTime());
        departDate.setText(date);
        departTime.setText(time);

        //查询该路线所有站点
        getStationList(-1);
    }

    /**
     * 获取格式化后的日期--含周几
     */
    private String getDateAndWeek(long millis) {
        // The result is the formatted date, a space, then the weekday label from DateTimeUtil.
        String dateFormat = getDateFormat(millis);
        String week = DateTimeUtil.getWeek(imContext, millis);
        return dateFormat + " " + week;
    }

    private String getDateFormat(long millis) {
        // A new formatter is built on each call, with its pattern taken from resources and the
        // default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(
                getString(R.string.bus_reservation_date_format));
        return format.format(new Date(millis));
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_buy_ticket);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ticket_reservation_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The reservation record item opens the record screen; any other item falls through to the
        // base class.
        if (item.getItemId() == R.id.bus_ticket_reservation_record) {
            imContext.getPhoManager().showBusTicketReservationRecordFrame();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean isShowService() {
        return false;
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        // Messages with what 5523 carry the chosen BusSeatItem, and its seat code becomes the text
        // that handleOnSubmit reads as the seat to book.
        switch (msg.what) {
            case 5523:
                BusSeatItem busSeatItem = (BusSeatItem)msg.obj;
                chooseSeat.setText(busSeatItem.getSeatCode());
                break;
        }
    }

    @OnClick({R.id.confirm_btn, R.id.choose_start_station, R.id.choose_end_station,
            R.id.choose_seat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                handleOnSubmit();
                break;
            case R.id.choose_start_station:
                // When stations are loaded, the picker opens at once. Otherwise a query is sent
                // with dialog type 0, and receiveResult opens the boarding picker when the list
                // arrives. If a query is already running, getStationList does nothing.
                if (routeStationItemList != null && routeStationItemList.size() != 0) {
                    showGetOnStationDialog();
                } else {
                    // 查询
                    getStationList(0);
                }
                break;
            case R.id.choose_end_station:
                if (routeStationItemList != null && routeStationItemList.size() != 0) {
                    showGetOffStationDialog();
                } else {
                    // Dialog type 1 makes receiveResult open the alighting picker once the list
                    // arrives.
                    getStationList(1);
                }
                break;
            case R.id.choose_seat:
                handleShowSeat();
                break;
        }
    }

    /**
     * Checks the form in order: same stations, then empty seat, then no station list. If every
     * check passes, it builds the confirm info and sends the reservation, and the reply arrives in
     * receiveResult.
     */
    private void handleOnSubmit() {
        String route = routeName.getText().toString();
        // The date is formatted from milliDate rather than read from departDate, whose text also
        // carries the weekday.
        String date = DateTimeUtil.formatDateFull(milliDate);
        String time = departTime.getText().toString();
        // startSeq and endSeq hold the displayed station names, not the seq fields.
        String startSeq = chooseStartStation.getText().toString().trim();
        String endSeq = chooseEndStation.getText().toString().trim();
        String seat = chooseSeat.getText().toString().trim();
        String startEndDate = routeTimeStartEnd.getText().toString().trim();

        // 站点重复
        if (startSeq.equals(endSeq)) {
            Toast.makeText(this, getString(R.string.bus_reservation_on_off_equal),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmptyString(seat)) {
            Toast.makeText(this, getString(R.string.bus_reservation_seat_empty),
                    Toast.LENGTH_SHORT).show();
        } else if (routeStationItemList == null || routeStationItemList.size() < 1) {
            // This branch runs when station data never loaded, so the seq and id fields would
            // still hold their defaults.
            Toast.makeText(this, getString(R.string.bus_reservation_query_station_fail),
                    Toast.LENGTH_SHORT).show();
        } else {
            // 车次Code
            String routeCode = routeScheduleItem.getRouteCode();
            String vehicleNo = routeScheduleItem.getVehicleNo();
            // The confirm info travels on the task mark so receiveResult can hand it to the
            // confirm screen when payment is required.
            BusBuyTicketConfirmInfo confirmInfo = new BusBuyTicketConfirmInfo();
            confirmInfo.routeCode = routeCode;
            confirmInfo.routeSeq = routeSeq;
            confirmInfo.vehicleNo = vehicleNo;
            confirmInfo.startStationSeq = startStationSeq;
            confirmInfo.endStationSeq = endStationSeq;
            confirmInfo.startStationId = startStationId;
            confirmInfo.endStationId = endStationId;
            confirmInfo.date = date;
            confirmInfo.departDate = departDate.getText().toString().trim();
            confirmInfo.startEndTime = startEndDate;
            confirmInfo.time = time;
            confirmInfo.routeName = route;
            confirmInfo.startRouteName = route;
            confirmInfo.startStationName = chooseStartStation.getText().toString().trim();
            confirmInfo.endStationName = chooseEndStation.getText().toString().trim();
            confirmInfo.seatCode = seat;
            confirmInfo.type = type;
            confirmInfo.notice = noticeTips.getText().toString().trim();

            // receiveResult recognises this reply by the AddBusReservationTaskMark type.
            AddBusReservationTaskMark taskMark =
                    travelModule.getTaskMarkPool().createAddBusReservationTaskMark();
            taskMark.setConfirmInfo(confirmInfo);
            // The request repeats the confirm info values as parameters, with routeSeq sent as a
            // string. The seqs and ids come from a picker or from the preset in receiveResult.
            travelModule.getServiceWrapper().addBusReservation(this, taskMark, routeCode,
                    String.valueOf(
                            routeSeq), vehicleNo, "", date, time, startStationSeq, endStationSeq,
                    startStationId, endStationId, seat, type);
        }
    }

    private void handleShowSeat() {
        String startSeq = chooseStartStation.getText().toString().trim();
        String endSeq = chooseEndStation.getText().toString().trim();
        // The seat page needs a valid leg: different stations, and a boarding seq no greater than
        // the alighting seq. For example, boarding flag 3 with alighting flag 2 stops here with a
        // toast.
        if (startSeq.equals(endSeq)) {
            Toast.makeText(this, getString(R.string.bus_reservation_on_off_equal),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (startStationSeq > endStationSeq) {
            Toast.makeText(this, getString(R.string.bus_reservation_not_bigger_than),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        String date = DateTimeUtil.formatDateFull(milliDate);
        // The seat page gets the month and day of milliDate, a space, and then the displayed
        // departure time.
        String time = DateTimeUtil.dateFormatMMDD(milliDate) + " " + departTime.getText().toString();

        // 显示座位选择页面
        if(routeScheduleItem.getVehicleModel() == 1){
            // Vehicle model 1 opens the big-seat layout; any other value opens the medium one.
            imContext.getPhoManager().showBusBigSeatFrame(routeScheduleItem, type, routeSeq,
                    startStationSeq, endStationSeq, date, time);
        }else {
            imContext.getPhoManager().showBusMediumSeatFrame(routeScheduleItem, type, routeSeq,
                    startStationSeq, endStationSeq, date, time);
        }
    }

    /**
     * 查询该路线所有站点
     */
    private void getStationList(int dialogType) {
        // The flag is cleared before sending and restored in receiveResult on any station reply,
        // so a tap during a running query is dropped rather than queued.
        if (isStationRequestEnable) {
            isStationRequestEnable = false;
            // dialogType is stored on the mark so the reply knows what to do: -1 presets the
            // stations, 0 opens the boarding picker, and any other value opens the alighting
            // picker.
            RouteStationTaskMark routeStationTaskMark =
                    travelModule.getTaskMarkPool().getRouteStationTaskMark(routeSeq,
                            type, "");
            routeStationTaskMark.setDialogType(dialogType);
            travelModule.getServiceWrapper().getRouteStationItemList(this, routeStationTaskMark,
                    routeStationTaskMark.getRouteSeq(), routeStationTaskMark.getType(),
                    routeStationTaskMark.getVehicleNo());
        }
    }

    /** 所有站点信息 */
    private List<RouteStationItem> routeStationItemList = new ArrayList<>();

    /**
     * 停靠站点
     */
    private String[] getStationsArray() {
        // Returns null rather than an empty array when no stations are loaded. Names keep list
        // order, so picker index i matches routeStationItemList entry i.
        String[] stationStringArray = null;
        if (routeStationItemList != null && routeStationItemList.size() != 0) {
            List<String> stationList = new ArrayList<>();
            for (RouteStationItem item : routeStationItemList) {
                stationList.add(item.getStationName());
            }
            stationStringArray = stationList.toArray(new String[stationList.size()]);
        }
        return stationStringArray;
    }

    /** 上车弹出框 */
    private void showGetOnStationDialog() {
        final String[] arr = getStationsArray();
        if (arr != null && arr.length != 0) {
            final OptionItemPicker getOnStationPicker = new OptionItemPicker(this, arr);
            getOnStationPicker.setOnOptionPickListener(new OptionItemPicker.OnOptionPickListener()
             {
                @Override
                public void onOptionPicked(String option) {
                    chooseStartStation.setText(option);
                    // The picker index maps straight into routeStationItemList because
                    // getStationsArray kept its order. The item's id must parse as an int.
                    int selectedIndex = getOnStationPicker.getSelectedOptionIndex();
                    startStationId = Integer.parseInt(
                            routeStationItemList.get(selectedIndex).getId());
                    // The station's flag serves as its seq for the seat check and the request.
                    startStationSeq = routeStationItemList.get(selectedIndex).getFlag();
                }
            });

            getOnStationPicker.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any toast still shown so it does not outlive the activity.
        if (toastFail != null) {
            toastFail.dismissToast();
            toastFail = null;
        }
        if (toastSuccess != null) {
            toastSuccess.dismissToast();
            toastSuccess = null;
        }
    }

    /** 下车弹出框 */
    private void showGetOffStationDialog() {
        final String[] arr = getStationsArray();
        if (arr != null && arr.length != 0) {
            final OptionItemPicker getOffStationPicker = new OptionItemPicker(this, arr);
            getOffStationPicker.setOnOptionPickListener(new OptionItemPicker.OnOptionPickListener()
             {
                @Override
                public void onOptionPicked(String option) {
                    chooseEndStation.setText(option);
                    // Mirrors the boarding picker but writes the end station name, id and seq.
                    int selectedIndex = getOffStationPicker.getSelectedOptionIndex();
                    endStationId = Integer.parseInt(
                            routeStationItemList.get(selectedIndex).getId());
                    endStationSeq = routeStationItemList.get(selectedIndex).getFlag();
                }
            });
            getOffStationPicker.show();
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        if (taskMark instanceof AddBusReservationTaskMark) {
            // Status 0 is taken as success; any other status leaves the screen open with a short
            // toast.
            if (taskMark.getTaskStatus() == 0) {
                BusBuyTicketResultInfo info = (BusBuyTicketResultInfo) trackerResult;

                if (info != null) {
                    // When payment is required, the confirm screen opens with the confirm info
                    // stored on the mark. Otherwise the purchase is flagged in shared preferences,
                    // a success toast shows and the record screen opens.
                    if (info.isMustPay()) {
                        imContext.getPhoManager().showBusBuyTicketConfirmFrame(
                                ((AddBusReservationTaskMark) taskMark).getConfirmInfo(), info);
                    } else {
                        imContext.getSharedPrefManager().saveShowBusTicket(true);

                        String tips = "\u8d2d\u4e70\u6210\u529f";
                        toastSuccess = new CorrectToast(this);
                        toastSuccess.setMessage(tips, "");
                        toastSuccess.showToast();

                        imContext.getPhoManager().showBusTicketReservationRecordFrame();
                    }
                } else {
                    // A success status with no result object still shows the exception's message
                    // and opens the record screen.
                    String tips = exception.getExMessage();
                    toastFail = new CorrectToast(this);
                    toastFail.setMessage(tips, "");
                    toastFail.showToast();

                    imContext.getPhoManager().showBusTicketReservationRecordFrame();
                }
                // The screen closes after every success-status reservation reply, whichever branch
                // ran.
                finish();
            } else {
                // error
                Toast.makeText(this, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        if (taskMark instanceof RouteStationTaskMark) {
            // Station queries are re-enabled whether this one succeeded or failed.
            isStationRequestEnable = true;
            if (taskMark.getTaskStatus() == 0) {
                // The result replaces the list; if it is empty or null, the next station tap
                // queries again.
                routeStationItemList = (List<RouteStationItem>) trackerResult;
                if (((RouteStationTaskMark) taskMark).getDialogType() == -1) {
                    // Presetting needs at least two stations: the first becomes the boarding
                    // station and the last the alighting station. With stations A, B and C, the
                    // form starts at A to C using A's and C's ids and flags.
                    if (routeStationItemList != null && routeStationItemList.size() > 1) {
                        RouteStationItem startItem = routeStationItemList.get(0);
                        RouteStationItem endItem = routeStationItemList.get(
                                routeStationItemList.size() - 1);

                        startStationId = Integer.parseInt(startItem.getId());
                        startStationSeq = startItem.getFlag();

                        endStationId = Integer.parseInt(endItem.getId());
                        endStationSeq = endItem.getFlag();

                        chooseStartStation.setText(startItem.getStationName());
                        chooseEndStation.setText(endItem.getStationName());
                    }
                } else if (((RouteStationTaskMark) taskMark).getDialogType() == 0) {
                    showGetOnStationDialog();
                } else {
                    showGetOffStationDialog();
                }
            } else {
                // error
                Toast.makeText(this, getString(R.string.bus_reservation_query_station_fail),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
