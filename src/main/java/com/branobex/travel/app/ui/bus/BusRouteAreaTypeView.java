/*
 * Loads the route-area list through the travel API wrapper and splits it across two child lists:
 * areas on the left, and the sub-areas of one area on the right. receiveResult stores the result
 * before the base class handles it, so isLoadDataEmpty and notifyDataSetChanged see the new list.
 * notifyDataSetChanged fills the left list and shows the first area's sub-items on the right, and
 * updateRightListViewByIndex switches the right side to another area. Both child views are looked
 * up in createContentView and stay null until the content view has been created.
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

public class BusRouteAreaTypeView extends LoadableView<TravelApplication> {

    private BusRouteAreaLeftView leftListView;
    private BusRouteAreaRightView rightListView;
    private List<BusRouteAreaItem> busRouteAreaItemList;

    public BusRouteAreaTypeView(Context context) {
        super(context);
    }

    public BusRouteAreaTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A load only starts while no areas are held, so calling init again after a successful load
     * keeps the current data and sends no new query.
     */
    @Override
    public void initLoadableView(ATaskMark taskWraper) {
        if (busRouteAreaItemList == null || busRouteAreaItemList.size() == 0) {
            super.initLoadableView(taskWraper);
        }
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_route_type_view, null);
        leftListView = (BusRouteAreaLeftView) view.findViewById(R.id.left_list_view);
        rightListView = (BusRouteAreaRightView) view.findViewById(R.id.right_list_view);
        return view;
    }

    @Override
    protected void tryQueryNewItems(int taskType) {
        // mTaskMark must be a RouteAreaListTaskMark or the cast throws; the result comes back
        // through receiveResult.
        RouteAreaListTaskMark taskMark = (RouteAreaListTaskMark) mTaskMark;
        imContext.getTravelModule().getTravelApiServiceWrapper().getRouteAreaItemList(this, taskMark);
    }

    @Override
    public boolean isLoadDataEmpty() {
        return busRouteAreaItemList == null || busRouteAreaItemList.size() == 0;
    }

    @Override
    public void notifyDataSetChanged() {
        // With a null or empty result, neither child list is filled and the base notify is
        // skipped.
        if (busRouteAreaItemList != null && busRouteAreaItemList.size() != 0) {

            leftListView.setFixHeight(true);
            leftListView.setRouteAreaItemList(busRouteAreaItemList);
            leftListView.initLoadableView();

            // The right list starts on index 0, so it shows the first area's sonList and uses that
            // area's id as its pid.
            List<BusRouteAreaItem.AreaSubItem> subItemList = busRouteAreaItemList.get(0).sonList;
            rightListView.setAreaPid(busRouteAreaItemList.get(0).id);
            rightListView.setSubItemList(subItemList);
            rightListView.setFixHeight(true);
            rightListView.initLoadableView();
            super.notifyDataSetChanged();
        }
    }

    /**
     * The index must be within busRouteAreaItemList, which must already be loaded; for example,
     * index 2 shows the third area's sub-items. The fixed height set in notifyDataSetChanged is
     * not set again here.
     */
    public void updateRightListViewByIndex(int index) {
        rightListView.setAreaPid(busRouteAreaItemList.get(index).id);
        rightListView.setSubItemList(busRouteAreaItemList.get(index).sonList);
        rightListView.initLoadableView();
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException e, Object result) {
        // The result is stored with an unchecked cast whatever the task's outcome, so a null
        // result makes the view report empty.
        busRouteAreaItemList = (List<BusRouteAreaItem>) result;
        super.receiveResult(taskMark, e, result);
    }

}
