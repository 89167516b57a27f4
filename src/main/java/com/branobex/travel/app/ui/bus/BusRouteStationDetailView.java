/*
 * Shows one bus route station: a Baidu map centred on the station with a named marker, the route
 * and station names, up to three station photos that open an image dialog, and a button that jumps
 * to the user's own position. createContentView builds the views and configures the location
 * client without starting it. The station data is requested by tryQueryNewItems, stored by
 * receiveResult and drawn by notifyDataSetChanged. Location fixes arrive in MyLocationListener,
 * which handles only the first fix; startLocation then reuses the cached coordinates. The host
 * must forward onPause, onResume and onDestroy to the map.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.ui.dialog.BusRouteDetailImageDialog;
import com.branobex.travel.core.bean.BusRouteStationDetailInfo;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.core.task.mark.BusRouteStationDetailTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.LoadableView;

import java.util.List;

public class BusRouteStationDetailView extends LoadableView<TravelApplication> implements View.OnClickListener{
	
	// 地图相关
	private MapView mapView = null;

	/**
	 * Created and configured in createContentView, started only from startLocation, and stopped in
	 * onDestroy.
	 */
	private LocationClient mLocClient;
	
	private BaiduMap mBaiduMap;

	/**
	 * Cleared on the first fix, so later fixes delivered at the scan interval do not keep pulling
	 * the camera back to the user.
	 */
	private boolean isFirstLoc = true;// 是否首次定位
	public MyLocationListener myListener = new MyLocationListener();
	
	private ImageView locationBtn ;
    private ImageView zoomInBtn;
    private ImageView zoomOutBtn;
    /**
     * Read by refreshZoomControlView; it is reloaded from the map after every zoom click so the
     * check sees the new level.
     */
    private MapStatus mapStatus;
    private  float maxLevel;
    private float minLevel;
    
    private BusRouteStationDetailInfo stationDetailInfo;
    
    private TextView stationName;
    private TextView stationPosition;
    
    private LinearLayout imgsLayout;
    private RouteStationItem routeStationItem;
    
    /**
     * Together with startLocLng, 0,0 means no fix is cached yet. For example, a first tap on the
     * location button finds 0.0, 0.0 and starts the client; once the listener stores a fix, later
     * taps recentre on it without starting the client again.
     */
    private double startLocLat = 0;

    private double startLocLng = 0;

	public BusRouteStationDetailView(Context context) {
		super(context);
	}

	public BusRouteStationDetailView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	/**
	 * Must be called before loading starts, because tryQueryNewItems parses this item's id with
	 * Integer.parseInt and a null item or a non-numeric id throws there.
	 */
	public void setRouteStationItem(RouteStationItem item){
		this.routeStationItem = item;
	}
	
	@Override
	protected View createContentView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_route_station_detail_view, null);
		mapView = (MapView) view.findViewById(R.id.map_view);
		// 定位初始化
		mLocClient = new LocationClient(getContext());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// With a span of 1000 ms the client keeps delivering fixes about once a second after it is
		// started.
		option.setScanSpan(1000);
		
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		
		// The client is configured here but only started later by startLocation.
		mLocClient.setLocOption(option);
		mBaiduMap = mapView.getMap();
		// The my-location layer must be on for the data set in updatePosition to be drawn.
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		
		stationName = (TextView) view.findViewById(R.id.station_name);
		stationPosition = (TextView) view.findViewById(R.id.station_position);
		
		locationBtn = (ImageView) view.findViewById(R.id.detail_location);
		locationBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startLocation();
			}
		});
		
		zoomOutBtn = (ImageView) view.findViewById(R.id.detail_zoom_out);
		zoomInBtn = (ImageView) view.findViewById(R.id.detail_zoom_in);
		imgsLayout = (LinearLayout) view.findViewById(R.id.station_imgs);
		Button feedBackBtn = (Button) view.findViewById(R.id.feedback_btn);
		feedBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imContext.getPhoManager().showFeedBackFrame();
			}
		});
		zoomInBtn.setOnClickListener(this);
		zoomOutBtn.setOnClickListener(this);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		
		// 隐藏地图自带的缩放控件
		View child = mapView.getChildAt(1);
		if (child != null && (child instanceof ImageView || child instanceof ZoomControls) ) {
			child.setVisibility(View.INVISIBLE);
		
		}
		mapStatus = mBaiduMap.getMapStatus();
		// The zoom bounds are read once, here, and compared against the current level on each zoom
		// click.
		maxLevel = mBaiduMap.getMaxZoomLevel();
		minLevel = mBaiduMap.getMinZoomLevel();
		
		
		return view;
	}

	@Override
	public void onClick(View view) {
		// The view with id detail_zoom_out applies zoomIn and the one with id detail_zoom_in
		// applies zoomOut; the enabled states set in refreshZoomControlView follow the same
		// pairing.
		switch (view.getId()) {
			case R.id.detail_zoom_out:
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
				break;
		 	case R.id.detail_zoom_in:
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
				break;
				
			default:
				break;
		}
		mapStatus = mapView.getMap().getMapStatus();
		refreshZoomControlView();
	}

	/**
	 * Strictly between the bounds both buttons are enabled. At exactly minLevel zoomInBtn, which
	 * applies zoomOut, is disabled. At exactly maxLevel zoomOutBtn, which applies zoomIn, is
	 * disabled. For example, with bounds 3 and 21, a level of 3 disables zoomInBtn.
	 */
	private void refreshZoomControlView() {
	     float mCurrZoomLevel = mapStatus.zoom;
	     if (mCurrZoomLevel>minLevel&&mCurrZoomLevel<maxLevel) {
			if (!zoomInBtn.isEnabled()) {
				zoomInBtn.setEnabled(true);
			}
			if (!zoomOutBtn.isEnabled()) {
				zoomOutBtn.setEnabled(true);
			}
		}else if (mCurrZoomLevel == minLevel) {
			zoomOutBtn.setEnabled(true);
			zoomInBtn.setEnabled(false);
		}else if (mCurrZoomLevel == maxLevel) {
			zoomOutBtn.setEnabled(false);
			zoomInBtn.setEnabled(true);
		}else{
			zoomInBtn.setEnabled(true);
		    zoomOutBtn.setEnabled(true);
		}
    }
	
	 /**
	  * Used for both the station and the user's first fix. It moves the my-location marker to
	  * lat/lng and animates the camera there at zoom 20.
	  */
	 private void updatePosition(double lat,double lng){
    		// 构造定位数据
 			MyLocationData locData = new MyLocationData.Builder().accuracy(58.310352f)
 					.direction(100).latitude(lat).longitude(lng).build();
 			// 设置定位数据
 			mBaiduMap.setMyLocationData(locData);
 				LatLng ll = new LatLng(lat,
 						lng);
 				MapStatus.Builder builder = new MapStatus.Builder();
 				builder.target(ll).zoom(20.0f);
 				mBaiduMap.animateMapStatus(MapStatusUpdateFactory
 						.newMapStatus(builder.build()));
	}
	
    public void onPause() {
        mapView.onPause();
    }
    
    public void onResume() {
        mapView.onResume();
    }
    
    public void onDestroy() {
    	mapView.onDestroy();
       // 退出时销毁定位
       mLocClient.stop();
       mBaiduMap.setMyLocationEnabled(false);
       // After this, the listener drops every fix because it checks for a null mapView.
       mapView=null;
    }

	@Override
	protected void tryQueryNewItems(int taskType) {
		// Casts the base class's mTaskMark, so this view must be loaded with a
		// BusRouteStationDetailTaskMark. Passing this makes the result come back through
		// receiveResult.
		BusRouteStationDetailTaskMark taskMark = (BusRouteStationDetailTaskMark)mTaskMark;
    	imContext.getTravelModule().getTravelApiServiceWrapper().
    		getRouteStationDetailInfo(this, taskMark, Integer.parseInt(routeStationItem.getId()));
	}

	@Override
	public boolean isLoadDataEmpty() {
		// Stays true until receiveResult stores a non-null result.
		return stationDetailInfo == null;
	}
	
	@Override
    public void notifyDataSetChanged() {
		if (stationDetailInfo != null) {
			final List<BusRouteStationDetailInfo.RouteStationImageItem> imageItems = stationDetailInfo.routeStationImgs;
			//更新图片信息
			if (imageItems != null && imageItems.size() > 0) {
				// At most three images are shown. Each of the first min(size, 3) children of
				// imgsLayout must be a CommonDraweeView, or the cast throws.
				for (int index = 0 ;index < imageItems.size() && index < 3;index++) {
					final CommonDraweeView icon = (CommonDraweeView) imgsLayout.getChildAt(index);
					icon.loadMediaInfo(imageItems.get(index).imgUrl);
					// The child's id is replaced by its index so the click handler can pass it as
					// the selected position. For example, the second photo gets id 1 and opens the
					// dialog at entry 1 of the full list.
					icon.setId(index);
					icon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							showDialog(icon.getId(),imageItems);
						}
					});
				}
				imgsLayout.setVisibility(View.VISIBLE);
			} else {
				imgsLayout.setVisibility(View.GONE);
			}
			BusRouteStationDetailInfo.RouteStationInfo info = stationDetailInfo.routeStation;
			if (info!=null) {
				// The upper text shows the route name and the lower one the station name.
				stationName.setText(info.routeName);
				stationPosition.setText(info.stationName);
				stationName.setVisibility(View.VISIBLE);
				stationPosition.setVisibility(View.VISIBLE);
				updatePosition(info.latitude, info.longitude);
				showPopUp(info.stationName, info.latitude, info.longitude);
			}else {
				stationName.setVisibility(View.GONE);
				stationPosition.setVisibility(View.GONE);
			}
			// The base class is told about changes only when data is present; with no data this
			// method does nothing.
			super.notifyDataSetChanged();
		}
    }
	
	@Override
    public void receiveResult(ATaskMark taskMark, ActionException exception,
            Object trackerResult) {
		// Stored before super runs so isLoadDataEmpty and notifyDataSetChanged see the new value;
		// a null result leaves the view counted as empty.
		stationDetailInfo = (BusRouteStationDetailInfo) trackerResult;
        super.receiveResult(taskMark, exception, trackerResult);
    }
	
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapView == null)
				return;
			if (isFirstLoc) {
				isFirstLoc = false;
				// Switches the layer on again in case it was turned off, then caches the fix so
				// startLocation can reuse it.
				mBaiduMap.setMyLocationEnabled(true);
				startLocLat = location.getLatitude();
		        startLocLng = location.getLongitude();
				updatePosition(startLocLat, startLocLng);
				
			}
		}
	}
	
	private void startLocation(){
		// Does nothing if the client was never created, that is, before createContentView has run.
		if (mLocClient != null) {
            if (startLocLat == 0.0 && startLocLng == 0.0) {
                mLocClient.start();
            } else {
                updatePosition(startLocLat, startLocLng);
            }
		}
	}
	
	//添加站点标注
	private void showPopUp(String tip,double lat,double lng){
		View view = LayoutInflater.from(getContext()).inflate(R.layout.baidu_map_marker_custom_layout, null);
		TextView name = (TextView) view.findViewById(R.id.station_name);
		name.setText(tip);
		LatLng sloc = new LatLng(lat, lng);
		// The marker image is rendered from an inflated layout that holds the station name, so the
		// name appears on the map itself.
		BitmapDescriptor customDes = BitmapDescriptorFactory.fromView(view);

		MarkerOptions ooC = new MarkerOptions().position(sloc).title(tip)
				.icon(customDes);
		Marker smarker = (Marker) mBaiduMap.addOverlay(ooC);
	}
	
	/**
	 * The dialog receives the whole image list, including any past the three shown, and opens at
	 * the tapped index.
	 */
	private void showDialog(int selected,List<BusRouteStationDetailInfo.RouteStationImageItem> imageItems) {
		BusRouteDetailImageDialog detailImageDialog = new BusRouteDetailImageDialog(getContext());
		detailImageDialog.initView(selected, imageItems);
		detailImageDialog.show();
	}
}
