/*
 * Shows a seat picker for a medium bus. The route schedule, the departure time and the full seat
 * list arrive as fragment arguments, and building the view splits the first sixteen seats across
 * four column views. A selection arrives as a chain message carrying the seat id; that id is
 * stored and pushed to every column so each can redraw. The reservation button looks the id up in
 * the full seat list and forwards the matching seat upward in a message.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.bus.BusSeatMediumFixListView;
import com.branobex.travel.core.bean.BusSeatItem;
import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.ui.fragments.MBaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 中巴车选座界面
 */
public class BusMediumSeatFragment extends MBaseFragment<TravelApplication> {

  /**
   * 第1列
   */
  @Bind(R.id.seat_list_column_one) BusSeatMediumFixListView columnListOne;

  /**
   * 第2列
   */
  @Bind(R.id.seat_list_column_two) BusSeatMediumFixListView columnListTwo;

  /**
   * 第3列
   */
  @Bind(R.id.seat_list_column_three) BusSeatMediumFixListView columnListThree;

  /**
   * 第4列
   */
  @Bind(R.id.seat_list_column_four) BusSeatMediumFixListView columnListFour;
  /**
   * 线路名称
   */
  @Bind(R.id.route_name) TextView routeName;

  /**
   * 出发时间
   */
  @Bind(R.id.depart_datetime) TextView departDatetime;

  /**
   * 班线信息
   */
  private RouteScheduleItem routeScheduleItem;

  /**
   * 选中的座位ID
   */
  private String selectedId = "-49";

  /**
   * 所有的座位
   */
  private List<BusSeatItem> busSeatItemList;

  /**
   * 传递过来的时间
   */
  private String time;

  public static BusMediumSeatFragment newInstance(RouteScheduleItem routeScheduleItem,
      String time, List<BusSeatItem> seatItemList) {
    Bundle arguments = new Bundle();
    arguments.putSerializable("routes_schedule_item", routeScheduleItem);
    arguments.putString("reserve_time", time);
    // The list is cast to Serializable, so a list type that does not implement it throws
    // ClassCastException here.
    arguments.putSerializable("bus_seat_list", (Serializable) seatItemList);
    BusMediumSeatFragment fragment = new BusMediumSeatFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    routeScheduleItem = (RouteScheduleItem) getArguments().getSerializable("routes_schedule_item");
    time = getArguments().getString("reserve_time");
    busSeatItemList = (List<BusSeatItem>) getArguments().getSerializable("bus_seat_list");
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.bus_medium_seat_layout, container, false);
    // Binding has to come before initView, because initView writes into the bound TextViews and
    // column views.
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  private void initView() {
    if (routeScheduleItem != null) {
      routeName.setText(routeScheduleItem.getRouteName());
    }
    departDatetime.setText(time);
    // Placement by index: seats 0 to 4 fill column one, and column two gets four filler items and
    // then seat 5. Seats 6 to 10 fill column three and seats 11 to 15 fill column four. A list
    // shorter than sixteen leaves every column unfilled. Seats from index 16 on are not placed,
    // but getSeatCode can still find them.
    if (busSeatItemList != null && busSeatItemList.size() >= 16) {
      try {
        List<BusSeatItem> columnListOne = new ArrayList<BusSeatItem>();
        for (int i = 0; i < 5; i++) {
          columnListOne.add(busSeatItemList.get(i));
        }
        this.columnListOne.setBusSeatItemList(columnListOne);
        this.columnListOne.initList();
        List<BusSeatItem> columnListTwo = new ArrayList<BusSeatItem>();
        for (int i = 0; i < 4; i++) {
          BusSeatItem item = new BusSeatItem();
          // String concatenation gives the fillers the ids "-1000" to "-1003", and each gets item
          // type 100. They are never added to busSeatItemList, so getSeatCode cannot return one.
          item.setId("-100" + i);
          item.setItemType(100);
          columnListTwo.add(item);
        }
        columnListTwo.add(busSeatItemList.get(5));
        this.columnListTwo.setBusSeatItemList(columnListTwo);
        this.columnListTwo.initList();

        List<BusSeatItem> columnListThree = new ArrayList<BusSeatItem>();
        for (int i = 6; i < 11; i++) {
          columnListThree.add(busSeatItemList.get(i));
        }
        this.columnListThree.setBusSeatItemList(columnListThree);
        this.columnListThree.initList();

        List<BusSeatItem> columnListFour = new ArrayList<BusSeatItem>();
        for (int i = 11; i < 16; i++) {
          columnListFour.add(busSeatItemList.get(i));
        }
        this.columnListFour.setBusSeatItemList(columnListFour);
        this.columnListFour.initList();
      } catch (Exception e) {

      }
    }
  }

  /**
   * message.obj must be the seat id as a String, or the cast fails; message.what is passed through
   * to each column's flushView. The new id replaces any earlier one, so onClick only sees the last
   * selection.
   */
  @Override public void handleChainMessage(Message message) {
    super.handleChainMessage(message);
    int msgType = message.what;
    String obj = (String) message.obj;
    selectedId = obj;
    this.columnListFour.setSelectedId(selectedId);
    this.columnListFour.flushView(msgType);
    this.columnListThree.setSelectedId(selectedId);
    this.columnListThree.flushView(msgType);
    this.columnListTwo.setSelectedId(selectedId);
    this.columnListTwo.flushView(msgType);
    this.columnListOne.setSelectedId(selectedId);
    this.columnListOne.flushView(msgType);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @OnClick(R.id.reservation_btn) public void onClick() {
    // Nothing is sent while selectedId still holds its initial "-49", or when the id matches no
    // seat in the list.
    if (!selectedId.equals("-49")) {
      BusSeatItem seatCode = getSeatCode(selectedId);
      if (seatCode != null) {
        Message message = Message.obtain();
        // obj carries the chosen BusSeatItem itself, not its id.
        message.what = 5523;
        message.obj = seatCode;
        imContext.handleMobMessage(message);
      }
    }
  }

  /**
   * Linear search that returns the first item whose id equals selectedId, or null when none does.
   * Calling equals on selectedId means an item with a null id does not throw.
   */
  private BusSeatItem getSeatCode(String selectedId) {
    for (BusSeatItem item : busSeatItemList) {
      if (selectedId.equals(item.getId())) {
        return item;
      }
    }
    return null;
  }
}
