/*
 * Lets the user reserve a bus seat on one scheduled departure. onCreate reads the schedule,
 * direction type, route sequence and date from the launching intent and shows them. Tapping the
 * get-on or get-off box first fetches the route's station list through the service wrapper;
 * receiveResult caches that list and opens a picker, and the chosen name fills the box. Each
 * picker's selected index is later mapped back into the cached list to get the station's flag and
 * id. The seat button opens a seat screen whose choice arrives in subHandleMessage. Submit
 * validates every field and sends the reservation request, whose result also comes back through
 * receiveResult.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.widget.OptionItemPicker;
import com.branobex.travel.app.util.DateTimeUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusSeatItem;
import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.core.task.mark.AddBusReservationTaskMark;
import com.branobex.travel.core.task.mark.RouteStationTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BusTicketReservationFrame extends BaseActivity implements IResultReceiver {
  @Bind(R.id.route_name_start)
  TextView routeNameStart;
  @Bind(R.id.route_name_end)
  TextView routeNameEnd;
  @Bind(R.id.bus_reservation_date)
  TextView busReservationDate;
  @Bind(R.id.bus_reservation_time)
  TextView busReservationTime;
  @Bind(R.id.bus_reservation_get_on_edit)
  EditText busReservationGetOnEdit;
  @Bind(R.id.bus_reservation_get_off_edit)
  EditText busReservationGetOffEdit;
  @Bind(R.id.bus_reservation_seat_edit)
  EditText busReservationSeatEdit;
  private RouteScheduleItem routeScheduleItem;
  private int type;
  /**
   * Stations of the current route, in picker order. It is null until the first successful station
   * request, and it is reused afterwards so later taps open a picker without a new request.
   */
  private List<RouteStationItem> routeStationItemList;
  private TravelModule travelModule;
  private long reservationDateMilli;
  /**
   * The pickers are kept after they are shown so their selected index can be read at seat or
   * submit time. While a picker is still null, the first station in the list is used instead.
   */
  private OptionItemPicker getOnStationPicker;
  private OptionItemPicker getOffStationPicker;
  private int getOnStationSelectedIndex = 0;
  private int getOffStationSelectedIndex = 0;
  private int routeSeq;
  /**
   * Cleared when a station request is sent and set again on any station result, success or
   * failure. Repeated taps while a request is pending therefore send no duplicate request.
   */
  private boolean isStationRequestEnable = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bus_ticket_reservation);
    ButterKnife.bind(this);

    travelModule = imContext.getTravelModule();
    // Missing extras fall back to type 1, the current time as the reservation date, and route
    // sequence -1. The schedule item may be absent; initView and the later requests check for
    // that.
    type = getIntent().getIntExtra("route_line_type", 1);
    reservationDateMilli = getIntent().getLongExtra("route_reservation_date", System.currentTimeMillis());
    routeSeq = getIntent().getIntExtra("route_seq", -1);
    routeScheduleItem = (RouteScheduleItem) getIntent().getSerializableExtra("routes_schedule_item");

    initView();
  }

  @Override
  protected String getToolBarTitle() {
    return getString(R.string.toolbar_title_bus_ticket_reservation);
  }

  private void initView() {
    // Without a schedule item, the route names and departure time keep whatever the layout holds,
    // and only the date is filled in.
    if (routeScheduleItem != null) {
      routeNameStart.setText(routeScheduleItem.getStartStationName());
      routeNameEnd.setText(routeScheduleItem.getEndStationName());
      busReservationTime.setText(routeScheduleItem.getDepartureTime());
    }
    busReservationDate.setText(getDateStr(reservationDateMilli));
  }

  private void getStationList(int dialogType) {
    // With no schedule there is no vehicle number to query with, so the user is shown the
    // missing-time message instead.
    if (routeScheduleItem == null) {
      Toast.makeText(this, getString(R.string.bus_reservation_time_empty), Toast.LENGTH_SHORT).show();
    } else if (isStationRequestEnable) {
      isStationRequestEnable = false;
      RouteStationTaskMark routeStationTaskMark = travelModule.getTaskMarkPool()
        .getRouteStationTaskMark(routeSeq, type, routeScheduleItem.getVehicleNo());
      // The dialog type travels inside the task mark so that receiveResult knows which picker to
      // open: 0 means get-on, and any other value means get-off.
      routeStationTaskMark.setDialogType(dialogType);

      travelModule.getServiceWrapper()
        .getRouteStationItemList(this, routeStationTaskMark, routeStationTaskMark.getRouteSeq(),
          routeStationTaskMark.getType(), routeStationTaskMark.getVehicleNo());
    }

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_ticket_reservation_record, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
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

  /**
   * Joins the month-day text and the week name with a single space. Both parts come from
   * DateTimeUtil for the same instant.
   */
  private String getDateStr(long milli) {
    String todayDate = DateTimeUtil.dateFormatMMDD(milli);
    String todayWeek = DateTimeUtil.getWeek(imContext, milli);
    return todayDate + " " + todayWeek;
  }

  /**
   * Names are added in list order, so a picker index equals the index of the same station in
   * routeStationItemList; the seq and id getters rely on this. A null or empty list returns null,
   * and callers then show no picker.
   */
  private String[] getStationsArray() {
    if (routeStationItemList == null || routeStationItemList.size() == 0) {
      return null;
    } else {
      List<String> result = new ArrayList<>();
      for (RouteStationItem item : routeStationItemList) {
        result.add(item.getStationName());
      }
      return result.toArray(new String[result.size()]);
    }
  }

  private void showGetOnStationDialog() {
    String[] strArray = getStationsArray();
    if (strArray != null && strArray.length != 0) {
      // A new picker replaces the old one on every open, so only the most recent picker's
      // selection counts when the flag and id are read.
      getOnStationPicker = new OptionItemPicker(this, strArray);
      getOnStationPicker.setOnOptionPickListener(new OptionItemPicker.OnOptionPickListener() {
        @Override
        public void onOptionPicked(String option) {
          busReservationGetOnEdit.setText(option);
        }
      });
      getOnStationPicker.show();
    }
  }

  private void showGetOffStationDialog() {
    String[] strArray = getStationsArray();
    if (strArray != null && strArray.length != 0) {
      getOffStationPicker = new OptionItemPicker(this, strArray);
      getOffStationPicker.setOnOptionPickListener(new OptionItemPicker.OnOptionPickListener() {
        @Override
        public void onOptionPicked(String option) {
          busReservationGetOffEdit.setText(option);
        }
      });
      getOffStationPicker.show();
    }
  }

  @Override
  public void subHandleMessage(Message msg) {
    super.subHandleMessage(msg);
    switch (msg.what) {
      // seat chosen on the seat selection screen
      case 5523: {
        BusSeatItem item = (BusSeatItem) msg.obj;
        busReservationSeatEdit.setText(item.getSeatCode());
        break;
      }
    }
  }

  @Override
  public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
    // The two result kinds are checked separately. A task status of 0 means success.
    if (taskMark instanceof RouteStationTaskMark) {
      isStationRequestEnable = true;
      if (taskMark.getTaskStatus() == 0) {
        // The result object is cast to the station list for the route queried in getStationList.
        routeStationItemList = (List<RouteStationItem>) trackerResult;
        RouteStationTaskMark routeStationTaskMark = (RouteStationTaskMark) taskMark;
        if (routeStationTaskMark.getDialogType() == 0) {
          showGetOnStationDialog();
        } else {
          showGetOffStationDialog();
        }
      } else {
        Toast.makeText(this, getString(R.string.bus_reservation_query_station_fail), Toast.LENGTH_SHORT).show();
      }
    }
    if (taskMark instanceof AddBusReservationTaskMark) {
      if (taskMark.getTaskStatus() == 0) {
        Toast.makeText(this, getString(R.string.bus_reservation_add_success), Toast.LENGTH_SHORT).show();
        // Message 5524 is sent through the app context before this screen closes.
        imContext.handleMobEmptyMessage(5524);
        finish();
      } else {
        // A token error also opens the login screen. The server's message is shown in every
        // failure case.
        if (exception.getExCode() == ActionException.TOKEN_ERROR) {
          imContext.getPhoManager().showLoginFrame();
        }
        Toast.makeText(this, exception.getExMessage(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  @OnClick({R.id.bus_reservation_get_on_edit, R.id.bus_reservation_get_off_edit, R.id.bus_reservation_select_seat,
    R.id.submit})
  public void onClick(View view) {
    // The get-on and get-off boxes request the station list only while none is cached. Once the
    // list is loaded, taps open the picker straight away.
    switch (view.getId()) {
      case R.id.submit:
        handleOnSubmit();
        break;
      case R.id.bus_reservation_get_on_edit:
        if (routeStationItemList == null || routeStationItemList.size() == 0) {
          getStationList(0);
        } else {
          showGetOnStationDialog();
        }
        break;
      case R.id.bus_reservation_get_off_edit:
        if (routeStationItemList == null || routeStationItemList.size() == 0) {
          getStationList(1);
        } else {
          showGetOffStationDialog();
        }
        break;
      case R.id.bus_reservation_select_seat: {
        handleShowSeat();
      }
    }
  }

  /**
   * Checks run in a fixed order and only the first failure is shown: date, time, get-on, get-off,
   * equal stations, seat, then schedule. The two stations are compared by their displayed names,
   * so picking the same station twice is rejected before any request is sent.
   */
  private void handleOnSubmit() {
    String date = busReservationDate.getText().toString().trim();
    String time = busReservationTime.getText().toString().trim();
    String startSeq = busReservationGetOnEdit.getText().toString().trim();
    String endSeq = busReservationGetOffEdit.getText().toString().trim();
    String seat = busReservationSeatEdit.getText().toString().trim();
    if (StringUtil.isEmptyString(date)) {
      Toast.makeText(this, getString(R.string.bus_reservation_date_empty), Toast.LENGTH_SHORT).show();
    } else if (StringUtil.isEmptyString(time)) {
      Toast.makeText(this, getString(R.string.bus_reservation_time_empty), Toast.LENGTH_SHORT).show();
    } else if (StringUtil.isEmptyString(startSeq)) {
      Toast.makeText(this, getString(R.string.bus_reservation_get_on_empty), Toast.LENGTH_SHORT).show();
    } else if (StringUtil.isEmptyString(endSeq)) {
      Toast.makeText(this, getString(R.string.bus_reservation_get_off_empty), Toast.LENGTH_SHORT).show();
    } else if (startSeq.equals(endSeq)) {
      Toast.makeText(this, getString(R.string.bus_reservation_on_off_equal), Toast.LENGTH_SHORT).show();
    } else if (StringUtil.isEmptyString(seat)) {
      Toast.makeText(this, getString(R.string.bus_reservation_seat_empty), Toast.LENGTH_SHORT).show();
    } else if (routeScheduleItem == null) {
      Toast.makeText(this, getString(R.string.bus_reservation_time_empty), Toast.LENGTH_SHORT).show();
    } else {
      AddBusReservationTaskMark addBusReservationTaskMark = travelModule.getTaskMarkPool()
        .createAddBusReservationTaskMark();
      // The request combines the schedule's route code and vehicle number, the route sequence, the
      // full-format reservation date, the departure time text, the picker-derived flags and
      // station ids, the seat code and the direction type. One argument is passed as an empty
      // string.
      travelModule.getServiceWrapper()
        .addBusReservation(this, addBusReservationTaskMark, routeScheduleItem.getRouteCode(), String.valueOf(routeSeq),
          routeScheduleItem.getVehicleNo(), "", DateTimeUtil.formatDateFull(reservationDateMilli), time, getStartSeq(),
          getEndSeq(), getStartStationId(), getEndStationId(), seat, type);
    }
  }

  /**
   * Runs the same field checks as submit except the seat check. It also rejects a get-on flag
   * larger than the get-off flag: flags 5 and 3 stop here, while 3 and 5 go on.
   */
  private void handleShowSeat() {
    String date = busReservationDate.getText().toString().trim();
    String time = busReservationTime.getText().toString().trim();
    String startSeq = busReservationGetOnEdit.getText().toString().trim();
    String endSeq = busReservationGetOffEdit.getText().toString().trim();
    if (StringUtil.isEmptyString(date)) {
      Toast.makeText(this, getString(R.string.bus_reservation_date_empty), Toast.LENGTH_SHORT).show();
    } else if (StringUtil.isEmptyString(time)) {
      Toast.makeText(this, getString(R.string.bus_reservation_time_empty), Toast.LENGTH_SHORT).show();
    } else if (StringUtil.isEmptyString(startSeq)) {
      Toast.makeText(this, getString(R.string.bus_reservation_get_on_empty), Toast.LENGTH_SHORT).show();
    } else if (StringUtil.isEmptyString(endSeq)) {
      Toast.makeText(this, getString(R.string.bus_reservation_get_off_empty), Toast.LENGTH_SHORT).show();
    } else if (startSeq.equals(endSeq)) {
      Toast.makeText(this, getString(R.string.bus_reservation_on_off_equal), Toast.LENGTH_SHORT).show();
    } else if (getStartSeq() > getEndSeq()) {
      Toast.makeText(this, getString(R.string.bus_reservation_not_bigger_than), Toast.LENGTH_SHORT).show();
    } else if (routeScheduleItem != null) {
      // The date is rebuilt as the month-day plus the departure time and passed to the seat screen
      // alongside the full-format date.
      date = DateTimeUtil.dateFormatMMDD(reservationDateMilli) + " " + routeScheduleItem.getDepartureTime();
      // Vehicle model 1 opens the big-seat screen. Any other value opens the medium one.
      if (routeScheduleItem.getVehicleModel() == 1) {
        imContext.getPhoManager()
          .showBusBigSeatFrame(routeScheduleItem, type, routeSeq, getStartSeq(), getEndSeq(),
            DateTimeUtil.formatDateFull(reservationDateMilli), date);
      } else {
        imContext.getPhoManager()
          .showBusMediumSeatFrame(routeScheduleItem, type, routeSeq, getStartSeq(), getEndSeq(),
            DateTimeUtil.formatDateFull(reservationDateMilli), date);
      }
    }
  }

  /**
   * Returns the flag of the chosen get-on station. If the picker's selected index is 2, the result
   * is routeStationItemList.get(2).getFlag(); with no picker yet, index 0 is used. getEndSeq does
   * the same for the get-off picker.
   */
  private int getStartSeq() {
    int startSeq;
    if (getOnStationPicker == null) {
      getOnStationSelectedIndex = 0;
      startSeq = routeStationItemList.get(0).getFlag();
    } else {
      getOnStationSelectedIndex = getOnStationPicker.getSelectedOptionIndex();
      startSeq = routeStationItemList.get(getOnStationSelectedIndex).getFlag();
    }
    return startSeq;
  }

  private int getEndSeq() {
    int endSeq;
    if (getOffStationPicker == null) {
      getOffStationSelectedIndex = 0;
      endSeq = routeStationItemList.get(0).getFlag();
    } else {
      getOffStationSelectedIndex = getOffStationPicker.getSelectedOptionIndex();
      endSeq = routeStationItemList.get(getOffStationSelectedIndex).getFlag();
    }
    return endSeq;
  }

  /**
   * Uses the same index lookup as getStartSeq, but returns the station's id parsed as an int. A
   * non-numeric id throws NumberFormatException.
   */
  private int getStartStationId() {
    int startId;
    if (getOnStationPicker == null) {
      startId = Integer.parseInt(routeStationItemList.get(0).getId());
    } else {
      getOnStationSelectedIndex = getOnStationPicker.getSelectedOptionIndex();
      startId = Integer.parseInt(routeStationItemList.get(getOnStationSelectedIndex).getId());
    }
    return startId;
  }

  private int getEndStationId() {
    int endId;
    if (getOffStationPicker == null) {
      endId = Integer.parseInt(routeStationItemList.get(0).getId());
    } else {
      getOffStationSelectedIndex = getOffStationPicker.getSelectedOptionIndex();
      endId = Integer.parseInt(routeStationItemList.get(getOffStationSelectedIndex).getId());
    }
    return endId;
  }

  /**
   * Swaps the direction between 1 and 0 and shows the route ends in the matching order. It also
   * drops the cached stations, the three text boxes and both indices, since stations and seats
   * belong to one direction. Any other type value leaves everything unchanged.
   */
  private void exchangeRouteType() {
    if (type == 1) {
      type = 0;
      routeNameStart.setText(routeScheduleItem.getEndStationName());
      routeNameEnd.setText(routeScheduleItem.getStartStationName());
      routeStationItemList = null;
      busReservationGetOnEdit.setText("");
      busReservationGetOffEdit.setText("");
      busReservationSeatEdit.setText("");
      getOnStationSelectedIndex = 0;
      getOffStationSelectedIndex = 0;
    } else if (type == 0) {
      type = 1;
      routeNameStart.setText(routeScheduleItem.getStartStationName());
      routeNameEnd.setText(routeScheduleItem.getEndStationName());
      routeStationItemList = null;
      getOnStationSelectedIndex = 0;
      getOffStationSelectedIndex = 0;
      busReservationGetOnEdit.setText("");
      busReservationGetOffEdit.setText("");
      busReservationSeatEdit.setText("");
    }
  }


}
