/*
 * Shows one bus route on a Baidu map: the route line, its stations and a live marker for each
 * vehicle, plus the user's own position on request. onCreate reads the route and line type from
 * the intent, sets up the map and a location client, then asks the service wrapper for the station
 * coordinates and for the vehicle list. Both replies come back through receiveResult, which tells
 * them apart by the type of task mark. Each vehicle gets its own BusMapMarkerView, kept in a list
 * so pause, resume and destroy can be passed on to it. Location fixes arrive in
 * MyLocationListener, which acts only on the first one.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.bus.BusMapMarkerView;
import com.branobex.travel.core.bean.RouteCoordinateItem;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.bean.RouteStationCoordinatesInfo;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.core.bean.RouteVehicleItem;
import com.branobex.travel.core.task.mark.RouteStationCoordinatesTaskMark;
import com.branobex.travel.core.task.mark.RouteVehicleListTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.ArrayList;
import java.util.List;

public class MultiBaiduRealTimeRouteMapFrame extends BaseActivity implements IResultReceiver {

    @Bind(R.id.map_view)
    MapView mMapView;

    @Bind(R.id.back_to_bus_position)
    ImageView currentBusIcon;

    private BaiduMap mBaiduMap;

    private LocationClient mLocClient;

    private RouteItem routeItem;

    /**
     * Line type read from the intent; it is passed unchanged to both requests and to every vehicle
     * marker view.
     */
    private int type;

    /**
     * Set by the first vehicle handled, so the camera centres on a bus once rather than jumping
     * for every later vehicle.
     */
    private boolean moveToPosition;

    /**
     * Every vehicle marker view created so far, so that lifecycle calls reach each of them.
     */
    private List<BusMapMarkerView> mMarkerViewList = new ArrayList<BusMapMarkerView>();

    public MyLocationListener myListener = new MyLocationListener();

    /**
     * Cleared by the first location fix; the listener ignores all later fixes.
     */
    private boolean isFirstLoc = true;

    /**
     * Both coordinates at 0.0 mean no fix has been stored yet; startLocation uses this to choose
     * between starting the client and re-centring on the stored point.
     */
    private double startLocLat = 0.0;

    private double startLocLng = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baidu_map_station_coordinate_layout);
        ButterKnife.bind(this);

        currentBusIcon.setVisibility(View.GONE);

        // -49 is used when the intent carries no "route_line_type" extra.
        type = getIntent().getIntExtra("route_line_type", -49);

        routeItem = (RouteItem) getIntent().getSerializableExtra("route_item");

        mBaiduMap = mMapView.getMap();

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        mLocClient = new LocationClient(this);

        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);

        option.setCoorType("bd09ll");

        // Asks for a fix every 1000 ms; in this class the client is started only from
        // startLocation, not here.
        option.setScanSpan(1000);

        mLocClient.setLocOption(option);

        // routeItem must be present in the intent: it supplies the toolbar title and the route
        // sequence for both requests.
        setToolbarTitle(routeItem.getRouteName());

        getRouteCoordinates();

        // 0, 0 is sent as the position with the vehicle request.
        getRealTimeBusPosition(0, 0);

        // A marker's extra bundle chooses the pop-up: type 1, which addStationIcons sets, opens
        // the window with a y offset of -20, and type 0 with -5. Markers with no bundle or another
        // type show nothing. Returning false leaves the map's default click handling in place.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            public boolean onMarkerClick(Marker marker) {

                Bundle bundle = marker.getExtraInfo();

                if (bundle != null) {
                    int itemType = bundle.getInt("type");
                    if (itemType == 0) {
                        showPopUp(marker, marker.getTitle(), -5);
                    } else if (itemType == 1) {
                        showPopUp(marker, marker.getTitle(), -20);
                    }
                }
                return false;
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {

                // Tapping anywhere on the map closes an open info window.
                mBaiduMap.hideInfoWindow();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param poi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });
    }

    /**
     * 显示某个 Marker 的 InfoWindow
     */
    private void showPopUp(final Marker marker, final String title, final int yOffset) {

        // The window content is rendered from this view into a bitmap, so the view is never
        // attached; its text must be set before fromView is called.
        View view = LayoutInflater.from(this).inflate(R.layout.baidu_map_marker_custom_layout, null);

        TextView name = (TextView) view.findViewById(R.id.station_name);

        name.setText(title);

        // The marker position is captured when the window opens; clicking the window puts the
        // marker back at that point and closes the window.
        final LatLng ll = marker.getPosition();

        InfoWindow.OnInfoWindowClickListener infoWindowClickListener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                marker.setPosition(ll);
                mBaiduMap.hideInfoWindow();
            }
        };

        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, yOffset,
                infoWindowClickListener);

        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Requests the route line and the station coordinates; the reply reaches receiveResult under a
     * RouteStationCoordinatesTaskMark.
     */
    private void getRouteCoordinates() {
        RouteStationCoordinatesTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool()
                .createRouteStationCoordinatesTaskMark(routeItem.getRouteSeq(), type, "");
        imContext.getTravelModule().getServiceWrapper()
                .getRouteStationCoordinatesInfo(this, taskMark, routeItem.getRouteSeq(), type, "");
    }

    /**
     * Requests the vehicles on the route; each call creates a new task mark, and receiveResult
     * matches the reply by its RouteVehicleListTaskMark type.
     */
    private void getRealTimeBusPosition(double lat, double lon) {
        RouteVehicleListTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool()
                .createRouteVehicleListTaskMark(routeItem.getRouteSeq(), type, "");
        imContext.getTravelModule().getServiceWrapper()
                .getRouteVehicleList(this, taskMark, routeItem.getRouteSeq(), type, "", lat, lon);
    }

    /**
     * Places the my-location dot at the given point with fixed accuracy and direction values, then
     * animates the camera to centre on that point at zoom 18.
     */
    private void updatePosition(double lat, double lng) {
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(58.310352f)
                .direction(100).latitude(lat).longitude(lng).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);

        LatLng ll = new LatLng(lat, lng);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Adds one station icon marker per item, titled with the station name and tagged with a type 1
     * bundle so the marker click listener shows that name. A null or empty list adds nothing.
     */
    private void addStationIcons(List<RouteStationItem> routeStationItemList) {

        if (routeStationItemList == null || routeStationItemList.size() == 0) {
            return;
        }

        for (RouteStationItem stationItem : routeStationItemList) {
            LatLng point = new LatLng(stationItem.getLat(), stationItem.getLon());
            BitmapDescriptor customDes = BitmapDescriptorFactory.fromResource(R.drawable.baidu_map_station_icon);
            MarkerOptions option = new MarkerOptions().position(point).title(stationItem.getStationName())
                    .icon(customDes);

            Marker marker;
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            marker = (Marker) mBaiduMap.addOverlay(option);
            marker.setExtraInfo(bundle);
        }
    }

    /**
     * Joins the coordinates, in list order, into one polyline 16 wide in the common blue text
     * colour; a null or empty list draws nothing.
     */
    private void addCustomLines(List<RouteCoordinateItem> routeCoordinateItemList) {

        if (routeCoordinateItemList == null || routeCoordinateItemList.size() == 0) {
            return;
        }

        List<LatLng> points = new ArrayList<LatLng>();

        for (RouteCoordinateItem itemItem : routeCoordinateItemList) {
            LatLng latLng = new LatLng(itemItem.getLat(), itemItem.getLon());
            points.add(latLng);
        }

        OverlayOptions ooPolyline = new PolylineOptions().width(16).color(getResources().getColor(R.color.common_blue_text_color)).points(points);
        mBaiduMap.addOverlay(ooPolyline);
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException ae, Object returnObject) {
        // Status 0 counts as success; any other status shows the exception's message as a short
        // toast.
        if (taskMark instanceof RouteStationCoordinatesTaskMark) {
            if (taskMark.getTaskStatus() == 0) {

                RouteStationCoordinatesInfo coordinatesInfo = (RouteStationCoordinatesInfo) returnObject;
                if (coordinatesInfo != null) {
                    addCustomLines(coordinatesInfo.getRouteCoordinateItemList());
                    addStationIcons(coordinatesInfo.getRouteStationItemList());
                }

            } else {
                Toast.makeText(this, ae.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        if (taskMark instanceof RouteVehicleListTaskMark) {
            if (taskMark.getTaskStatus() == 0) {

                List<RouteVehicleItem> routeVehicleItemList = (List<RouteVehicleItem>) returnObject;

                if (routeVehicleItemList != null && routeVehicleItemList.size() > 0) {

                    int count = routeVehicleItemList.size();

                    for (int i = 0; i < count; i++) {

                        RouteVehicleItem routeVehicleItem = routeVehicleItemList.get(i);

                        // Only the first vehicle handled moves the camera: with vehicles at A and
                        // B, the map centres on A once, and both still get markers.
                        if (!moveToPosition) {
                            moveToPosition = true;
                            updatePosition(routeVehicleItem.getLat(), routeVehicleItem.getLon());
                        }

                        addBusRealTimeMarker(routeVehicleItem);
                    }
                }

            } else {
                Toast.makeText(this, ae.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds one marker view per vehicle, giving it the map, the route, the line type and the
     * vehicle before it places its marker; the view is then kept for lifecycle forwarding.
     */
    public void addBusRealTimeMarker(RouteVehicleItem routeVehicleItem) {

        BusMapMarkerView mBusMapMarkerView = new BusMapMarkerView(this);
        mBusMapMarkerView.setType(type);
        mBusMapMarkerView.setBaiduMap(mBaiduMap);
        mBusMapMarkerView.setRouteItem(routeItem);
        mBusMapMarkerView.setRouteVehicleItem(routeVehicleItem);
        mBusMapMarkerView.addBusRealTimeMarker(routeVehicleItem);

        mMarkerViewList.add(mBusMapMarkerView);
    }

    @OnClick({R.id.start_location})
    public void onClick(View view) {

        // Only start_location is bound to this method, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.start_location:
                startLocation();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

        // The map view is paused first and then each marker view; onResume runs in the reverse
        // order, marker views first and the map view last.
        if (mMarkerViewList.size() > 0) {
            for (BusMapMarkerView busMapMarkerView : mMarkerViewList) {
                busMapMarkerView.onPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mMarkerViewList.size() > 0) {
            for (BusMapMarkerView busMapMarkerView : mMarkerViewList) {
                busMapMarkerView.onResume();
            }
        }

        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listener is unregistered and the client stopped so that no fix reaches the listener
        // after the map view is destroyed.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }

        mMapView.onDestroy();

        if (mMarkerViewList.size() > 0) {
            for (BusMapMarkerView busMapMarkerView : mMarkerViewList) {
                busMapMarkerView.onDestory();
            }
        }
    }

    /**
     * With no fix stored yet (both coordinates 0.0), the client is started and its first fix
     * centres the map through the listener. Once a fix exists, a tap just re-centres on that
     * stored point without asking for a new one. For example, after a first fix at (31.2, 121.5),
     * every later tap animates back to (31.2, 121.5).
     */
    private void startLocation() {
        if (mLocClient != null) {
            if (startLocLat == 0.0 && startLocLng == 0.0) {
                mLocClient.start();
            } else {
                updatePosition(startLocLat, startLocLng);
            }
        }
    }

    /**
     * Receives fixes from the location client. Only the first fix turns on the my-location layer,
     * stores its coordinates for startLocation and centres the map; later fixes are dropped even
     * though the client keeps sending them every 1000 ms.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null || mMapView == null)
                return;

            if (isFirstLoc) {
                isFirstLoc = false;
                mBaiduMap.setMyLocationEnabled(true);

                startLocLat = location.getLatitude();

                startLocLng = location.getLongitude();

                updatePosition(startLocLat, startLocLng);
            }
        }
    }
}
