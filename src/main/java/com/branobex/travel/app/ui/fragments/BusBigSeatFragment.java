/*
 * Shows the seat map of a large bus for one route schedule and lets the user reserve a seat.
 * newInstance stores the schedule, the departure time text and a flat seat list in the arguments.
 * onCreate reads them back, and onCreateView binds the views and splits the flat list into seven
 * column lists. Chain messages carry a selected seat id, which is pushed to every column and kept
 * in selectedId. The reservation button looks that id up in the full list and passes the matching
 * seat on through imContext.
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
import com.branobex.travel.app.ui.bus.BusSeatBigFixListView;
import com.branobex.travel.core.bean.BusSeatItem;
import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.ui.fragments.MBaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusBigSeatFragment extends MBaseFragment<TravelApplication> {

    @Bind(R.id.route_name)
    TextView routeName;
    @Bind(R.id.depart_datetime)
    TextView departDatetime;
    @Bind(R.id.seat_list_column_two)
    BusSeatBigFixListView columnListTwo;
    @Bind(R.id.seat_list_column_three)
    BusSeatBigFixListView columnListThree;
    @Bind(R.id.seat_list_column_four)
    BusSeatBigFixListView columnListFour;

    @Bind(R.id.seat_list_column_top_two)
    BusSeatBigFixListView seatListColumnTopTwo;
    @Bind(R.id.seat_list_column_top_one)
    BusSeatBigFixListView seatListColumnTopOne;
    @Bind(R.id.seat_list_column_bottom_two)
    BusSeatBigFixListView seatListColumnBottomTwo;
    @Bind(R.id.seat_list_column_bottom_one)
    BusSeatBigFixListView seatListColumnBottomOne;

    private RouteScheduleItem routeScheduleItem;
    private String time;
    /**
     * Holds the last id received in handleChainMessage; while it still equals "-49", onClick does
     * nothing.
     */
    private String selectedId = "-49";

    /**
     * Flat seat list in the order that initView slices it: indexes 0–21 go to the four top and
     * bottom lists, 22 to column two, and 23–44 to columns three and four.
     */
    private List<BusSeatItem> busSeatItemList;

    public static BusBigSeatFragment newInstance(RouteScheduleItem routeScheduleItem, String time, List<BusSeatItem> busSeatItemList) {
        Bundle args = new Bundle();
        args.putSerializable("routes_schedule_item", routeScheduleItem);
        args.putString("reserve_time", time);
        // The list's runtime class must be Serializable, such as ArrayList, or this cast throws
        // ClassCastException.
        args.putSerializable("bus_seat_list", (Serializable) busSeatItemList);
        BusBigSeatFragment fragment = new BusBigSeatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeScheduleItem = (RouteScheduleItem) getArguments().getSerializable("routes_schedule_item");
        time = getArguments().getString("reserve_time");
        // Unchecked cast back to the list stored under "bus_seat_list"; the element type is not
        // checked here.
        busSeatItemList = (List<BusSeatItem>) getArguments().getSerializable("bus_seat_list");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bus_big_seat_layout, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The route name is set only when a schedule was passed; the departure text is set either
        // way.
        if (routeScheduleItem != null) {
            routeName.setText(routeScheduleItem.getRouteName());
        }
        departDatetime.setText(time);

        // At least 45 seats are required because the slices read indexes 0 through 44; with no
        // list or fewer seats, none of the columns is filled. Seats past index 44 are not placed
        // in any column.
        if (busSeatItemList != null && busSeatItemList.size() >= 45) {
            try {
                List<BusSeatItem> columnTopOneList = new ArrayList<>();
                // Top-one column takes indexes 0–5, which is six seats.
                for (int i = 0; i < 6; i++) {
                    columnTopOneList.add(busSeatItemList.get(i));
                }
                seatListColumnTopOne.setBusSeatItemList(columnTopOneList);
                seatListColumnTopOne.initList();
                List<BusSeatItem> columnBottomOneList = new ArrayList<>();
                // Bottom-one column takes indexes 6–10, which is five seats.
                for (int i = 6; i < 11; i++) {
                    columnBottomOneList.add(busSeatItemList.get(i));
                }
                seatListColumnBottomOne.setBusSeatItemList(columnBottomOneList);
                seatListColumnBottomOne.initList();
                List<BusSeatItem> columnTopTwoList = new ArrayList<>();
                // Top-two column takes indexes 11–16, which is six seats.
                for (int i = 11; i < 17; i++) {
                    columnTopTwoList.add(busSeatItemList.get(i));
                }
                seatListColumnTopTwo.setBusSeatItemList(columnTopTwoList);
                seatListColumnTopTwo.initList();
                List<BusSeatItem> columnBottomTwoList = new ArrayList<>();
                // Bottom-two column takes indexes 17–21, which is five seats.
                for (int i = 17; i < 22; i++) {
                    columnBottomTwoList.add(busSeatItemList.get(i));
                }
                seatListColumnBottomTwo.setBusSeatItemList(columnBottomTwoList);
                seatListColumnBottomTwo.initList();

                // placeholder seats padding the second column above its single real seat
                List<BusSeatItem> columnTwoList = new ArrayList<>();
                // The fillers get ids "-1000" to "-1009". They are not in busSeatItemList, so if
                // one of their ids becomes selectedId, getSeatCode returns null and onClick sends
                // nothing.
                for (int i = 0; i < 10; i++) {
                    BusSeatItem seatItem = new BusSeatItem();
                    seatItem.setId("-100" + i);
                    seatItem.setItemType(100);
                    columnTwoList.add(seatItem);
                }
                // Column two ends with the real seat at index 22, giving 11 entries, the same
                // count as columns three and four.
                columnTwoList.add(busSeatItemList.get(22));
                columnListTwo.setBusSeatItemList(columnTwoList);
                columnListTwo.initList();
                List<BusSeatItem> columnThreeList = new ArrayList<>();
                // Column three takes indexes 23–33, which is eleven seats.
                for (int i = 23; i < 34; i++) {
                    columnThreeList.add(busSeatItemList.get(i));
                }
                columnListThree.setBusSeatItemList(columnThreeList);
                columnListThree.initList();
                List<BusSeatItem> columnFourList = new ArrayList<>();
                // Column four takes indexes 34–44, which is eleven seats.
                for (int i = 34; i < 45; i++) {
                    columnFourList.add(busSeatItemList.get(i));
                }
                columnListFour.setBusSeatItemList(columnFourList);
                columnListFour.initList();
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void handleChainMessage(Message message) {
        super.handleChainMessage(message);
        int what = message.what;
        // message.obj must be a String seat id; any other type throws ClassCastException here.
        String id = (String) message.obj;
        selectedId = id;
        // Every column gets the same id and the same message.what value, so one message updates
        // all seven lists together.
        seatListColumnTopOne.setSelectedId(id);
        seatListColumnTopOne.flushView(what);
        seatListColumnTopTwo.setSelectedId(id);
        seatListColumnTopTwo.flushView(what);
        seatListColumnBottomOne.setSelectedId(id);
        seatListColumnBottomOne.flushView(what);
        seatListColumnBottomTwo.setSelectedId(id);
        seatListColumnBottomTwo.flushView(what);
        columnListFour.setSelectedId(id);
        columnListFour.flushView(what);
        columnListThree.setSelectedId(id);
        columnListThree.flushView(what);
        columnListTwo.setSelectedId(id);
        columnListTwo.flushView(what);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the column fields are null, so handleChainMessage depends on arriving
        // only while the view exists.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.reservation_btn)
    public void onClick() {
        // Nothing is sent until a chain message has replaced the initial "-49".
        if (!selectedId.equals("-49")) {
            // getSeatCode scans the list linearly and runs twice, once for the null check and once
            // to fill the message.
            if (getSeatCode(selectedId) != null) {
                // The matched BusSeatItem travels as obj with what set to 5523 and goes to
                // imContext.handleMobMessage.
                Message message = Message.obtain();
                message.what = 5523;
                message.obj = getSeatCode(selectedId);
                imContext.handleMobMessage(message);
            }
        }

    }

    /**
     * Returns the first seat in busSeatItemList whose id equals the given id, or null if none
     * does. Seats with a null id never match, because the comparison calls equals on the argument.
     */
    private BusSeatItem getSeatCode(String id) {
        for (BusSeatItem seatItem : busSeatItemList) {
            if (id.equals(seatItem.getId())) {
                return seatItem;
            }
        }
        return null;
    }
}
