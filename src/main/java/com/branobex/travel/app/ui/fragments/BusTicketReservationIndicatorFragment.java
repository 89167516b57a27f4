/*
 * Shows the bus reservation schedule for one route and one day inside a pull-to-refresh pager
 * page. newInstance packs the route, a date string and a millisecond date into the arguments, and
 * onCreate unpacks them into fields. getContentView builds the list view and hands it the route
 * and the millisecond date. fetchData later keys a new route schedule task mark on the route
 * sequence and the date string, then starts loading into that list. This means onCreate must run
 * before both, and fetchData needs getContentView to have built the list.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;

import com.branobex.travel.app.ui.bus.BusTicketReservationList;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.task.mark.RouteScheduleTaskMark;

public class BusTicketReservationIndicatorFragment extends PullPagerFragment {


    /**
     * Only used as part of the task mark key in fetchData; the list view itself gets milliDate
     * instead.
     */
    private String date;

    private RouteItem mRouteItem;

    private BusTicketReservationList mTicketReservationList;

    private long milliDate;


    public static BusTicketReservationIndicatorFragment newInstance(RouteItem mRouteItem, String date, long milli) {

        Bundle args = new Bundle();

        BusTicketReservationIndicatorFragment fragment = new BusTicketReservationIndicatorFragment();
        // These keys must match the ones read back in onCreate.
        args.putString("date", date);
        args.putSerializable("routeItem", mRouteItem);
        args.putLong("milli", milli);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        date = getArguments().getString("date");
        mRouteItem = (RouteItem) getArguments().getSerializable("routeItem");
        milliDate = getArguments().getLong("milli");
    }

    @Override
    protected View getContentView() {
        mTicketReservationList = new BusTicketReservationList(mHostActivity, getSwiperefreshLayout());
        mTicketReservationList.setRouteItem(mRouteItem);
        mTicketReservationList.setDateMilli(milliDate);
        return mTicketReservationList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes an empty pooled Message to the list's chain handler on teardown; this
        // dereferences the list, so getContentView must have run.
        mTicketReservationList.handleChainMessage(Message.obtain());
    }

    @Override
    protected void handleRefresh() {
        mTicketReservationList.handleRefreshLoadItem();
    }

    @Override
    public void fetchData(){
        // A fresh task mark is created on every call rather than fetched from the pool, keyed by
        // route sequence plus date string.
        RouteScheduleTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createRouteScheduleTaskMark(mRouteItem.getRouteSeq(), date);
        mTicketReservationList.initLoadableView(taskMark);
    }
}
