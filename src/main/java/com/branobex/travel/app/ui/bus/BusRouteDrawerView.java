/*
 * Loads the route-area list and passes it to the BusRouteDrawerListView found in its layout.
 * receiveResult stores the result before the base class handles it, so isLoadDataEmpty and
 * notifyDataSetChanged see it. Only a non-empty list is pushed to the child list, and init sends
 * no new query while data is held.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.BusRouteAreaItem;
import com.branobex.travel.core.task.mark.RouteAreaListTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.LoadableView;

import java.util.List;

public class BusRouteDrawerView extends LoadableView<TravelApplication> {

    private BusRouteDrawerListView routeDrawerListView;
    private List<BusRouteAreaItem> busRouteAreaItemList;

    public BusRouteDrawerView(Context context) {
        super(context);
    }

    public BusRouteDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initLoadableView(ATaskMark taskWraper) {
        // A repeated init after a successful load does nothing, which keeps the current list
        // without sending a new query.
        if (busRouteAreaItemList == null || busRouteAreaItemList.size() == 0) {
            super.initLoadableView(taskWraper);
        }
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_route_drawer_view, null);
        routeDrawerListView = (BusRouteDrawerListView) view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    protected void tryQueryNewItems(int taskType) {
        // mTaskMark must be a RouteAreaListTaskMark or the cast throws; the result arrives through
        // receiveResult.
        RouteAreaListTaskMark taskMark = (RouteAreaListTaskMark) mTaskMark;
        imContext.getTravelModule().getTravelApiServiceWrapper().getRouteAreaItemList(this, taskMark);
    }

    @Override
    public boolean isLoadDataEmpty() {
        return busRouteAreaItemList == null || busRouteAreaItemList.size() == 0;
    }

    @Override
    public void notifyDataSetChanged() {
        // With null or empty data, the child list is not touched and the base notify is skipped.
        if (busRouteAreaItemList != null && busRouteAreaItemList.size() != 0) {
            routeDrawerListView.setFixHeight(true);
            routeDrawerListView.setBusRouteAreaItemList(busRouteAreaItemList);
            routeDrawerListView.initLoadableView();
            super.notifyDataSetChanged();
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException e, Object result) {
        // The result is stored with an unchecked cast whatever the task's outcome, so a null
        // result makes the view report empty.
        busRouteAreaItemList = (List<BusRouteAreaItem>) result;
        super.receiveResult(taskMark, e, result);
    }
}
