/*
 * Loads a route's stations and hands them to a BusRouteExpandFixList. tryQueryNewItems first looks
 * in the travel raw cache for the task mark and calls the service only on a miss. receiveResult
 * stores what the service returns. notifyDataSetChanged falls back to the cache when nothing is
 * stored, then gives the list to mFixList and rebuilds it. initLoadableView calls
 * notifyDataSetChanged right away, so stations already cached show without a request.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.core.task.mark.RouteStationTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.LoadableView;

import java.util.List;

public class BusRouteExpandLoadViewFixHeight extends LoadableView<TravelApplication>{
	private List<RouteStationItem> mRouteStationItemList;
	private BusRouteExpandFixList mFixList;
	
	public BusRouteExpandLoadViewFixHeight(Context context) {
		super(context);
	}

	public BusRouteExpandLoadViewFixHeight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createContentView() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.bus_route_expand_view_fixheight, null);
		// The layout must contain a BusRouteExpandFixList with this id, or the cast fails.
		mFixList = (BusRouteExpandFixList) view.findViewById(R.id.expand_list);
		return view;
	}
	
	@Override
	protected void tryQueryNewItems(int taskType) {
		// Assumes mTaskMark is a RouteStationTaskMark; the route sequence, type and vehicle number
		// all come from it.
		RouteStationTaskMark routeStationTaskMark = (RouteStationTaskMark) mTaskMark;
		mRouteStationItemList = imContext.getTravelModule().
				getTravelRawCache().getRouteStationItemList(routeStationTaskMark);
		// Only a cache miss goes to the service; a cached list is used as it is.
		if(mRouteStationItemList == null){
			imContext.getTravelModule().getServiceWrapper().
			getRouteStationItemList(this, routeStationTaskMark, 
					routeStationTaskMark.getRouteSeq(), routeStationTaskMark.getType(), 
					routeStationTaskMark.getVehicleNo());
		}
	}
	
	@Override
	public void initLoadableView() {
		super.initLoadableView();
		notifyDataSetChanged();
	}
	
	@Override
	public boolean isLoadDataEmpty() {
		return mRouteStationItemList == null || mRouteStationItemList.size() == 0;
	}
	
	@Override
	public void notifyDataSetChanged() {
		
		// Fills the list from the cache when neither a result nor an earlier lookup has set it.
		if (mRouteStationItemList == null) {
			RouteStationTaskMark routeStationTaskMark = (RouteStationTaskMark) mTaskMark;
			mRouteStationItemList = imContext.getTravelModule()
					.getTravelRawCache().getRouteStationItemList(routeStationTaskMark);
		}
		if(mRouteStationItemList != null){
			mFixList.setRouteStationItemList(mRouteStationItemList);
			mFixList.initList();
		}
		super.notifyDataSetChanged();
	}

	@Override
	public void receiveResult(ATaskMark task, ActionException exception,
			Object trackerResult) {
		if (task instanceof RouteStationTaskMark
				&& task.getTaskStatus() == 0) {
			// Status 0 counts as success, and the returned list replaces the stored one.
			mRouteStationItemList = (List<RouteStationItem>) trackerResult;
		}
		super.receiveResult(task, exception, trackerResult);
	}
}
