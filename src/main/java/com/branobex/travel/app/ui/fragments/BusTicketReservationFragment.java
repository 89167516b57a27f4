/*
 * Shows the ticket booking form for one route schedule. The schedule and a list of schedules
 * arrive as arguments, the layout is bound with ButterKnife, and the start and end station names
 * are filled in from the schedule. Bound views are released in onDestroyView, so they may only be
 * touched between onCreateView and that call. Taps on the date, time, get-on, get-off,
 * select-seat, exchange and submit views all reach one onClick(View), which branches on the view's
 * id.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.util.DateTimeUtil;
import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.ui.fragments.MBaseFragment;

import java.io.Serializable;
import java.util.List;

public class BusTicketReservationFragment extends MBaseFragment<TravelApplication> {

  /**
   * 上车地名称
   */
  @Bind(R.id.route_name_start) TextView routeNameStart;

  /**
   * 到达地名称
   */
  @Bind(R.id.route_name_end) TextView routeNameEnd;

  /**
   * 上车日期
   */
  @Bind(R.id.bus_reservation_date) TextView busReservationDate;

  /**
   * 上车时间
   */
  @Bind(R.id.bus_reservation_time) TextView busReservationTime;

  /**
   * 上车地点
   */
  @Bind(R.id.bus_reservation_get_on_edit) EditText busReservationGetOnEdit;

  /**
   * 下车地点
   */
  @Bind(R.id.bus_reservation_get_off_edit) EditText busReservationGetOffEdit;

  /**
   * 票数
   */
  @Bind(R.id.bus_reservation_seat_edit) EditText busReservationSeatEdit;

  /**
   * 选择座位
   */
  @Bind(R.id.bus_reservation_select_seat) TextView busReservationSelectSeat;

  private RouteScheduleItem routeScheduleItem;

  private List<RouteScheduleItem> routeScheduleItemList;

  public static BusTicketReservationFragment newInstance(RouteScheduleItem routeScheduleItem,
      List<RouteScheduleItem> routeScheduleItemList) {
    Bundle arguments = new Bundle();
    arguments.putSerializable("routes_schedule_item", routeScheduleItem);
    // The cast needs a list that implements Serializable; any other list type throws
    // ClassCastException here.
    arguments.putSerializable("routes_schedule_item_list", (Serializable) routeScheduleItemList);
    BusTicketReservationFragment fragment = new BusTicketReservationFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    routeScheduleItem = (RouteScheduleItem) getArguments().getSerializable("routes_schedule_item");
    routeScheduleItemList =
        (List<RouteScheduleItem>) getArguments().getSerializable("routes_schedule_item_list");
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.bus_ticket_reservation, container, false);
    // Views must be bound before initView writes the station names into them.
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  private void initView() {
    // Without a schedule argument, the station labels keep whatever text the layout gives them.
    if (routeScheduleItem != null) {
      routeNameStart.setText(routeScheduleItem.getStartStationName());
      routeNameEnd.setText(routeScheduleItem.getEndStationName());
    }
  }

  private String[] getDateDialogArray() {
    String[] time = new String[2];
    long now = System.currentTimeMillis();
    String nowDate = DateTimeUtil.dateFormatMMDD(now);
    String nowWeek = DateTimeUtil.getWeek(getContext(), now);
    time[0] = nowDate + " " + nowWeek;

    long tomorrow = now + 1000 * 60 * 60 * 24;
    String tomorrowDate = DateTimeUtil.dateFormatMMDD(tomorrow);
    String tomorrowWeek = DateTimeUtil.getWeek(getContext(), tomorrow);
    time[1] = tomorrowDate + " " + tomorrowWeek;
    return time;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the bound fields, so any later code that touches them throws
    // NullPointerException.
    ButterKnife.unbind(this);
  }

  @OnClick({ R.id.bus_reservation_date, R.id.bus_reservation_time, R.id.bus_reservation_get_on_edit,
      R.id.bus_reservation_get_off_edit, R.id.bus_reservation_select_seat,
      R.id.exchange_route, R.id.submit }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.submit:

        break;
    }
  }
}
