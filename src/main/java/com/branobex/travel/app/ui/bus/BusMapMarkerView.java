/*
 * Draws a custom bus layout as a map marker and keeps that marker moving with real-time vehicle
 * data. Two handlers drive it: dataHandler runs runnable every FLUSH_INTERVAL to request the
 * route's vehicle list, and receiveResult takes the first vehicle and either animates the marker
 * along that vehicle's route points through animRunnable or moves it straight to the vehicle's
 * position. setBaiduMap must come before addBusRealTimeMarker, and setRouteItem before the first
 * poll, since both read those fields. The lifecycle methods cancel and repost the callbacks;
 * detach also sets both handlers to null, and results arriving then are dropped.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.bean.RouteLatLngItem;
import com.branobex.travel.core.bean.RouteVehicleItem;
import com.branobex.travel.core.task.mark.RouteVehicleListTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.view.CommonInfoView;

import java.util.ArrayList;
import java.util.List;

public class BusMapMarkerView extends CommonInfoView<TravelApplication> implements IResultReceiver {
	
	/**
	 * Set by addBusRealTimeMarker; until then updateBusMakerPosition changes nothing.
	 */
	private Marker busMarker;
	private BaiduMap baiduMap;
	private RouteVehicleItem routeVehicleItem;
	private Handler animHandler;
	private Handler dataHandler;
	/**
	 * Next route point to show; playBusAnim resets it to 0 and animRunnable advances it.
	 */
	private int index = 0;
	private int type;
	private RouteItem routeItem;
	/**
	 * 5000 ms between polls, and also the total time one route animation is spread over.
	 */
	public static final int FLUSH_INTERVAL = 1000 * 5;
	/**
	 * receiveResult clears and refills this one list rather than keeping the vehicle's own list,
	 * so animRunnable always reads the same instance.
	 */
	private List<RouteLatLngItem> routeLatLngItemList = new ArrayList<RouteLatLngItem>();
	/**
	 * Each run moves the marker to the point at index and reposts after FLUSH_INTERVAL / size ms;
	 * with 10 points a step is 500 ms, so the whole path takes about 5 s, one poll period.
	 */
	private Runnable animRunnable = new Runnable() {

		@Override
		public void run() {
			if (routeLatLngItemList == null || routeLatLngItemList.size() == 0) {
				animHandler.removeCallbacks(this);
				return;
			}
			int sumSize = routeLatLngItemList.size();
			// index equal to the size means every point has been shown: no repost, and the marker
			// stays on the last point.
			if (index == sumSize) {
				animHandler.removeCallbacks(this);
			} else {
				RouteLatLngItem temp = routeLatLngItemList.get(index);
				if (temp != null) {
					updateBusMakerPosition(routeVehicleItem, temp);
				}
				index++;
				animHandler.postDelayed(this, FLUSH_INTERVAL / sumSize);
			}
		}
	};
	
	/**
	 * Before any vehicle is known the request goes out with zero coordinates and an empty vehicle
	 * number; the self-repost keeps polling even when no result comes back.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (routeVehicleItem == null) {
				getRealTimeBusPosition(0, 0, "");
			} else {
				getRealTimeBusPosition(routeVehicleItem.getLat(), routeVehicleItem.getLon(), routeVehicleItem.getVehicleNo());
			}
			dataHandler.postDelayed(this, FLUSH_INTERVAL);
		}
	};

	public BusMapMarkerView(Context context) {
		super(context);
		initView();
	}

	public BusMapMarkerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		// Inflated with no parent and then added, so this view holds the layout that fromView
		// later turns into the marker icon.
		View busMarkerCustom = LayoutInflater.from(getContext()).inflate(R.layout.baidu_map_bus_marker_custom_layout, null);
		animHandler = new Handler();
		dataHandler = new Handler();
		addView(busMarkerCustom);
	}

	public void setBaiduMap(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public void setRouteVehicleItem(RouteVehicleItem routeVehicleItem) {
		this.routeVehicleItem = routeVehicleItem;
	}

	public void setRouteItem(RouteItem routeItem) {
		this.routeItem = routeItem;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * The icon is a snapshot of this view; rotation is 180 minus the direction, so direction 90
	 * gives 90 and direction 0 gives 180. Each call adds a new overlay, replaces busMarker and
	 * schedules the first poll 5 s later.
	 */
	public Marker addBusRealTimeMarker(RouteVehicleItem routeVehicleItem) {
		LatLng latlng = new LatLng(routeVehicleItem.getLat(), routeVehicleItem.getLon());
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(this);
		MarkerOptions markerOptions = new MarkerOptions().position(latlng).title(routeVehicleItem.getVehicleNo()).rotate(-routeVehicleItem.getDirection() + 180)
				.icon(bitmapDescriptor);
		busMarker = (Marker) baiduMap.addOverlay(markerOptions);
		Bundle bundle = new Bundle();
		bundle.putInt("type", 0);
		busMarker.setExtraInfo(bundle);
		dataHandler.postDelayed(runnable, FLUSH_INTERVAL);
		return busMarker;
	}

	/**
	 * Removing first leaves a single pending poll, restarted 5 s from now; the animation is
	 * cancelled and starts again only with the next result.
	 */
	public void onResume() {
		dataHandler.removeCallbacks(runnable);
		dataHandler.postDelayed(runnable, FLUSH_INTERVAL);
		animHandler.removeCallbacks(animRunnable);
	}

	public void onDestory() {
		dataHandler.removeCallbacks(runnable);
		animHandler.removeCallbacks(animRunnable);
	}
	
	public void onPause() {
		dataHandler.removeCallbacks(runnable);
		animHandler.removeCallbacks(animRunnable);
	}

	/**
	 * Route point coordinates win when given, else the vehicle's own; the rotation always comes
	 * from the vehicle, so routeVehicleItem must not be null.
	 */
	private void updateBusMakerPosition(RouteVehicleItem routeVehicleItem, RouteLatLngItem temp) {
		LatLng latLng = new LatLng(routeVehicleItem.getLat(), routeVehicleItem.getLon());
		if (temp != null) {
			latLng = new LatLng(temp.getLat(), temp.getLng());
		}
		if (busMarker != null) {
			busMarker.setPosition(latLng);
			busMarker.setRotate(-routeVehicleItem.getDirection() + 180);
		}
	}

	/**
	 * Cancelling the pending step and resetting index makes a new result restart the path from its
	 * first point, first step after FLUSH_INTERVAL / size ms.
	 */
	public void playBusAnim(List<RouteLatLngItem> routeLatLngItemList) {
		int sumSize = routeLatLngItemList.size();
		index = 0;
		animHandler.removeCallbacks(animRunnable);
		animHandler.postDelayed(animRunnable, FLUSH_INTERVAL / sumSize);
	}

	/**
	 * The task mark carries route sequence, type and vehicle number; this view is passed as the
	 * receiver, so the answer is handled in receiveResult.
	 */
	private void getRealTimeBusPosition(double lat, double lng, String vehicleNo) {
		RouteVehicleListTaskMark routeVehicleListTaskMark = imContext.getTravelModule().getTaskMarkPool()
				.createRouteVehicleListTaskMark(routeItem.getRouteSeq(), type, vehicleNo);
		imContext.getTravelModule().getServiceWrapper().getRouteVehicleList(this, routeVehicleListTaskMark, routeItem.getRouteSeq(), type, vehicleNo, lat, lng);
	}

	/**
	 * Handlers are recreated because detach set them to null; polling restarts 5 s after attach.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (dataHandler == null) {
			dataHandler = new Handler();
		}
		if (animHandler == null) {
			animHandler = new Handler();
		}
		dataHandler.removeCallbacks(runnable);
		dataHandler.postDelayed(runnable, FLUSH_INTERVAL);
		animHandler.removeCallbacks(animRunnable);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		dataHandler.removeCallbacks(runnable);
		animHandler.removeCallbacks(animRunnable);
		// After detach both handlers are null until the view is attached again, so no method that
		// posts to them may run in between.
		dataHandler = null;
		animHandler = null;
	}

	@Override
	protected void onViewDestory() {
		super.onViewDestory();
		dataHandler.removeCallbacks(runnable);
		dataHandler = null;
		animHandler.removeCallbacks(animRunnable);
		animHandler = null;
	}

	@Override
	public void receiveResult(ATaskMark taskMark, ActionException trackerState, Object trackerResult) {
		// Null handlers mean the view is detached or destroyed, so a late result is ignored.
		if (dataHandler == null || animHandler == null) {
			return;
		}
		// Only vehicle list results with status 0 are used; anything else leaves the running poll
		// loop to try again.
		if (taskMark instanceof RouteVehicleListTaskMark && taskMark.getTaskStatus() == 0) {
			List<RouteVehicleItem> list = (List<RouteVehicleItem>) trackerResult;
			if (list != null && list.size() > 0) {
				// Only the first vehicle in the list is tracked.
				routeVehicleItem = list.get(0);
				List<RouteLatLngItem> routeLatLngItemList = routeVehicleItem.getRouteLatLngItemList();
				if (routeLatLngItemList != null && routeLatLngItemList.size() != 0) {
					this.routeLatLngItemList.clear();
					this.routeLatLngItemList.addAll(routeLatLngItemList);
					playBusAnim(this.routeLatLngItemList);
				} else {
					animHandler.removeCallbacks(animRunnable);
					updateBusMakerPosition(routeVehicleItem, null);
				}
				// Reposting here pushes the next poll to 5 s after this result.
				dataHandler.removeCallbacks(runnable);
				dataHandler.postDelayed(runnable, FLUSH_INTERVAL);
			}
		}

	}
}
