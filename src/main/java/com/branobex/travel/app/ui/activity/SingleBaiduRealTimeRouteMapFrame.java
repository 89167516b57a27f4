/*
 * Opens with a route, direction type and vehicle number from the intent and sends two requests at
 * once, for station coordinates and for the route's vehicle list. receiveResult draws the route
 * polyline and station markers from the first. On the first non-empty vehicle list it hands the
 * chosen vehicle to a BusMapMarkerView, which adds the bus marker; later vehicle results are
 * ignored. Location starts only when the user taps the location button, and the first fix is kept
 * in myPosition. The two buttons recentre on the bus marker or on that fix, and lifecycle calls
 * are forwarded to the MapView and the marker view.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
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

/**
 * Live map of one vehicle ("vehicleNo") on one route, opened from the home card. Like
 * MultiBaiduRealTimeRouteMapFrame it draws the route line and stations, but it follows a single
 * BusMapMarkerView, and the bus button recentres on that bus.
 */
public class SingleBaiduRealTimeRouteMapFrame extends BaseActivity implements IResultReceiver, View.OnClickListener {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    private RouteItem routeItem;
    private String vehicleNo;
    /**
     * Direction type from route_line_type, -49 when absent; it is sent with both requests and set
     * on the marker view.
     */
    private int type;
    /**
     * Created once, on the first non-empty vehicle list; it is null before that, hence the null
     * checks in the lifecycle methods.
     */
    private BusMapMarkerView mBusMapMarkerView;
    /**
     * The marker the view added for the bus; while it is null the bus button does nothing.
     */
    private Marker busMarker;
    /**
     * The first location fix; null until the location client delivers one.
     */
    private LatLng myPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baidu_map_station_coordinate_layout);
        mMapView = (MapView) findViewById(R.id.map_view);
        findViewById(R.id.back_to_bus_position).setOnClickListener(this);
        findViewById(R.id.start_location).setOnClickListener(this);

        type = getIntent().getIntExtra("route_line_type", -49);
        routeItem = (RouteItem) getIntent().getSerializableExtra("route_item");
        vehicleNo = getIntent().getStringExtra("vehicleNo");
        // An empty vehicle number matches no vehicle that has a number, so the first vehicle the
        // server lists is shown.
        if (vehicleNo == null) {
            vehicleNo = "";
        }
        // The route_item extra is required: it gives the title and the route sequence for both
        // requests.
        setToolbarTitle(routeItem.getRouteName());

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                // Bus markers carry type 0, station markers type 1 (same offsets as the multi map).
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    // The y offset differs per kind: -5 for a bus, -20 for a station. Markers
                    // without extra info show no window.
                    showPopUp(marker, bundle.getInt("type") == 0 ? -5 : -20);
                }
                // Returning false does not consume the click, so the map's own marker handling
                // still runs.
                return false;
            }
        });

        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only the first fix is used; later taps recentre on it.
                if (location != null && myPosition == null) {
                    myPosition = new LatLng(location.getLatitude(), location.getLongitude());
                    // Turns on the my-location layer and places its dot at the fix.
                    mBaiduMap.setMyLocationEnabled(true);
                    mBaiduMap.setMyLocationData(new MyLocationData.Builder()
                            .latitude(myPosition.latitude).longitude(myPosition.longitude).build());
                    moveTo(myPosition);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A scan span of 1000 ms asks for repeated fixes; after the first, the listener ignores
        // them because myPosition is set.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);

        // drawRoute and the bus-marker code do not read each other's state, so the two results can
        // be handled in either order.
        RouteStationCoordinatesTaskMark coordinatesTaskMark = imContext.getTravelModule().getTaskMarkPool()
                .createRouteStationCoordinatesTaskMark(routeItem.getRouteSeq(), type, vehicleNo);
        imContext.getTravelModule().getServiceWrapper()
                .getRouteStationCoordinatesInfo(this, coordinatesTaskMark, routeItem.getRouteSeq(), type, vehicleNo);
        RouteVehicleListTaskMark vehicleTaskMark = imContext.getTravelModule().getTaskMarkPool()
                .createRouteVehicleListTaskMark(routeItem.getRouteSeq(), type, vehicleNo);
        imContext.getTravelModule().getServiceWrapper()
                .getRouteVehicleList(this, vehicleTaskMark, routeItem.getRouteSeq(), type, vehicleNo, 0, 0);
    }

    /**
     * Inflates the marker layout, puts the marker title in it and shows it as a bitmap info window
     * at the marker; tapping the window hides it.
     */
    private void showPopUp(final Marker marker, int yOffset) {
        View view = LayoutInflater.from(this).inflate(R.layout.baidu_map_marker_custom_layout, null);
        ((TextView) view.findViewById(R.id.station_name)).setText(marker.getTitle());
        mBaiduMap.showInfoWindow(new InfoWindow(BitmapDescriptorFactory.fromView(view), marker.getPosition(), yOffset,
                new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        mBaiduMap.hideInfoWindow();
                    }
                }));
    }

    private void moveTo(LatLng point) {
        MapStatus.Builder builder = new MapStatus.Builder();
        // Recentres at a fixed zoom of 18 for both the bus and the user's position.
        builder.target(point).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void drawRoute(RouteStationCoordinatesInfo info) {
        List<RouteCoordinateItem> coordinateItemList = info.getRouteCoordinateItemList();
        // A line needs at least two points; with fewer, no polyline is drawn, but the stations
        // still are.
        if (coordinateItemList != null && coordinateItemList.size() > 1) {
            List<LatLng> points = new ArrayList<LatLng>();
            for (RouteCoordinateItem item : coordinateItemList) {
                points.add(new LatLng(item.getLat(), item.getLon()));
            }
            mBaiduMap.addOverlay(new PolylineOptions().width(16)
                    .color(getResources().getColor(R.color.common_blue_text_color)).points(points));
        }
        List<RouteStationItem> stationItemList = info.getRouteStationItemList();
        if (stationItemList != null) {
            for (RouteStationItem stationItem : stationItemList) {
                Marker marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions()
                        .position(new LatLng(stationItem.getLat(), stationItem.getLon()))
                        .title(stationItem.getStationName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.baidu_map_station_icon)));
                Bundle bundle = new Bundle();
                // Type 1 marks a station for the marker click listener.
                bundle.putInt("type", 1);
                marker.setExtraInfo(bundle);
            }
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException ae, Object returnObject) {
        // Failures of the two route requests are shown as a toast; a failure of any other mark
        // returns silently.
        if (taskMark.getTaskStatus() != 0) {
            if (taskMark instanceof RouteStationCoordinatesTaskMark || taskMark instanceof RouteVehicleListTaskMark) {
                Toast.makeText(this, ae.getExMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // A null coordinates result draws nothing, since neither branch then applies.
        if (taskMark instanceof RouteStationCoordinatesTaskMark && returnObject != null) {
            drawRoute((RouteStationCoordinatesInfo) returnObject);
        } else if (taskMark instanceof RouteVehicleListTaskMark && mBusMapMarkerView == null) {
            // Unchecked cast of the vehicle-list result.
            List<RouteVehicleItem> vehicleItemList = (List<RouteVehicleItem>) returnObject;
            if (vehicleItemList == null || vehicleItemList.isEmpty()) {
                return;
            }
            // The requested vehicle, or the first one the server sent when it is not in the list.
            RouteVehicleItem vehicleItem = vehicleItemList.get(0);
            for (RouteVehicleItem item : vehicleItemList) {
                if (vehicleNo.equals(item.getVehicleNo())) {
                    vehicleItem = item;
                    break;
                }
            }
            // All the setters run before addBusRealTimeMarker, which returns the marker this
            // activity keeps in busMarker.
            mBusMapMarkerView = new BusMapMarkerView(this);
            mBusMapMarkerView.setType(type);
            mBusMapMarkerView.setBaiduMap(mBaiduMap);
            mBusMapMarkerView.setRouteItem(routeItem);
            mBusMapMarkerView.setRouteVehicleItem(vehicleItem);
            busMarker = mBusMapMarkerView.addBusRealTimeMarker(vehicleItem);
            // The map moves to the bus when its marker first appears.
            moveTo(busMarker.getPosition());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_to_bus_position:
                // The marker view moves this marker as it polls, so it holds the latest position.
                if (busMarker != null) {
                    moveTo(busMarker.getPosition());
                }
                break;
            case R.id.start_location:
                if (myPosition == null) {
                    // Without a fix, this tap starts the client, and the listener moves the map
                    // when the first fix arrives.
                    mLocClient.start();
                } else {
                    moveTo(myPosition);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The marker view exists only once a vehicle list has arrived.
        if (mBusMapMarkerView != null) {
            mBusMapMarkerView.onResume();
        }
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        if (mBusMapMarkerView != null) {
            mBusMapMarkerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop is called whether or not the location button ever started the client.
        mLocClient.stop();
        mMapView.onDestroy();
        if (mBusMapMarkerView != null) {
            // The marker view's own teardown, called by its name as it stands.
            mBusMapMarkerView.onDestory();
        }
    }
}
