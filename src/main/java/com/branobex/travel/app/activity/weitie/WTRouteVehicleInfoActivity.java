/*
 * Shows a transit line on a Baidu map with its route, its stations and its live vehicles, plus a
 * bottom radio bar with one button per vehicle. loadData fetches the route and the vehicle list
 * together, and createContentView then builds the map, draws everything and starts a location fix.
 * Once the map has loaded, a polling loop begins. getVehicleBusInfo asks for each vehicle's next
 * positions, updateBusPoint steps the bus markers through them over about five seconds, and then
 * it requests again. infoList, busOverlays and the bottom buttons share one index, and both marker
 * clicks and button checks depend on that.
 */
package com.branobex.travel.app.activity.weitie;

import android.Manifest;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.RouteBusVehicleInfo;
import com.branobex.travel.app.bean.RouteStationAll;
import com.branobex.travel.app.bean.RouteVehicleInfo;
import com.branobex.travel.app.net.BaseHttpResult;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.util.ViewUtils;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.functions.FuncN;

/**
 * 微铁路线车辆信息界面
 */

public class WTRouteVehicleInfoActivity extends BaseLoadingActivity {

    /**
     * Marks that the info window is not tied to a bus. Station windows use it, so drawBus never
     * moves them.
     */
    private static final int DefaultPopIndex = 9999;

    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.ll_bottom)
    RadioGroup llBottom;
    @Bind(R.id.btn_mylocation)
    ImageButton btn_mylocation;
    /**
     * Taken from mapView in initMapView; every overlay, camera move and info window goes through
     * it.
     */
    private BaiduMap mBaiduMap;
    /**
     * Started from createContentView, from the location button and after a permission grant. It is
     * stopped on the first good fix and in onDestroy.
     */
    public LocationClient mLocationClient = null;
    // 定位相关
    private RxPermissions rxPermission;
    /**
     * Last good fix, always built with direction 100, and also pushed to the map.
     */
    private MyLocationData locData;
    
    /**
     * Set only to 4 by onLocDiagnosticMessage and never reset. A later criteria error asks for
     * permissions only while it is 4.
     */
    private int mDiagnosticType;
    /**
     * Sent as routeSeq with every request; falls back to 999 when the intent has no such extra.
     */
    private int routeSeq;
    private int lineType;
    /**
     * Entry i matches bus marker i in busOverlays and the bottom button with id 1000 + i. The list
     * is replaced by loadData and rebuilt by each getVehicleBusInfo response.
     */
    private List<RouteBusVehicleInfo> infoList;
    /**
     * Entry i matches entry i of routeStationAll.getRouteStations(); the click listener finds the
     * station by that index.
     */
    private List<Overlay> stationOverlays;
    private List<Overlay> busOverlays;
    private RouteStationAll routeStationAll;
    /**
     * Index into infoList of the bus whose info window drawBus moves along with it.
     */
    private int showPopIndex = DefaultPopIndex;
    /**
     * One TextView reused for every info window, created on first use.
     */
    private TextView popTextView;
    /**
     * Set once the map has loaded. The location listener only moves the camera after that.
     */
    private boolean mapLoaded = false;
    /**
     * Current polling timer. updateBusPoint cancels it before it starts a new one, so only one
     * loop steps the markers.
     */
    private Subscription timer;
    private Subscription subscribe;

    @Override
    protected void initData() {
        super.initData();
        titleBar.addBackBtn();
        titleBar.setTitleText(getString(R.string.wt_vehicle_info_title));

        // routeSeq and lineType go into every request body built below.
        routeSeq = getIntent().getIntExtra("routeSeq", 999);
        lineType = getIntent().getIntExtra("lineType", 0);
        infoList = new ArrayList<>();
        busOverlays = new ArrayList<>();
        stationOverlays = new ArrayList<>();
        setSwipeBackEnable(false);
        // Has to run here because createContentView calls mLocationClient.start() and the location
        // button uses the client.
        rxPermission = new RxPermissions(this);
        initLocationClient();
    }

    @Override
    public View createContentView() {
        // Fills mapView, llBottom and btn_mylocation; initMapView and every draw step below need
        // them.
        View inflate = LayoutInflater.from(context).inflate(R.layout.activity_wt_route_vehicle_info, null);
        ButterKnife.bind(this, inflate);

        initMapView();

        // The draw steps use the data stored by loadData's response. drawBusLine and
        // drawBusStation read routeStationAll without a null check, and with an empty infoList,
        // addBus and drawBus add nothing.
        addBus();
        drawBusLine();
        drawBusStation();
        drawBus();
        llBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids are 1000 + index (see addBus), so id 1002 selects infoList entry 2.
                // An id past the end of the list throws, and the exception is only logged.
                int i = checkedId - 1000;
                try {
                    RouteBusVehicleInfo info = infoList.get(i);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newLatLng(new LatLng(info.latDouble, info.lonDouble)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btn_mylocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A latitude of 0 counts as no fix yet. Starting the client then yields a fix,
                // which the listener puts on the map.
                if (mBaiduMap.getLocationData() != null && mBaiduMap.getLocationData().latitude != 0) {
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                            new LatLng(mBaiduMap.getLocationData().latitude,
                                    mBaiduMap.getLocationData().longitude), 17));
                } else {
                    mLocationClient.start();
                }
            }
        });
        // The location client is stopped again after the first good fix (see onReceiveLocation),
        // so it keeps running only until then, or until onDestroy.
        mLocationClient.start();
        return inflate;
    }

    /**
     * Sets up the map: the user-location layer with the atv drawable, a load callback that centres
     * the camera and starts polling, and a marker click listener that opens info windows.
     */
    private void initMapView() {
        // 地图初始化
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mapView.showZoomControls(false);

        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.atv);

        // NORMAL mode with direction enabled draws the user's position using the custom marker.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);

        mBaiduMap.setMyLocationConfiguration(config);
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Once this is true, the location listener may move the camera to a later fix.
                mapLoaded = true;
                //如果车辆列表有数据,移动中心点到第一辆车,如果有定位信息,则移动到定位点,否则提示不能定位
                if (infoList.size() > 0) {
                    RouteBusVehicleInfo info = infoList.get(0);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newLatLngZoom(new LatLng(info.latDouble, info.lonDouble), 17));
                } else {
                    // The same zero-latitude rule as the location button; without a usable fix, an
                    // error toast is shown.
                    if (mBaiduMap.getLocationData() != null && mBaiduMap.getLocationData().latitude != 0) {
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                                new LatLng(mBaiduMap.getLocationData().latitude,
                                        mBaiduMap.getLocationData().longitude), 17));
                    } else {
                        showToastDialog(getString(R.string.wt_vehicle_info_no_has), ToastDialog.ToastType.Error);
                    }
                }
                // Vehicle polling starts only from here, so no position requests are made before
                // the map can draw them.
                getVehicleBusInfo();
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                // Buses are checked first. The clicked marker's index i is also its infoList
                // index, and it is passed on so the window keeps following that bus.
                for (int i = 0; i < busOverlays.size(); i++) {
                    if (marker == busOverlays.get(i)) {
                        showInfoWindow(marker.getPosition(), infoList.get(i).vehicleNo, i);
                        return false;
                    }
                }
                for (int i = 0; i < stationOverlays.size(); i++) {
                    if (marker == stationOverlays.get(i)) {
                        // Station windows pass DefaultPopIndex, which makes drawBus stop moving
                        // the window with a bus.
                        showInfoWindow(marker.getPosition(), routeStationAll.getRouteStations().get(i).getStationName(), DefaultPopIndex);
                        return false;
                    }
                }

                return false; // 让其他的事件可以响应
            }
        });
    }


    /**
     * Rebuilds the bottom bar from infoList: one styled RadioButton per vehicle, labelled with its
     * vehicle number, with the first one checked. Runs at creation and again whenever the vehicle
     * count no longer matches the button count.
     */
    private void addBus() {
        llBottom.removeAllViews();
        // 10 dp in pixels, used for both the margins and the padding.
        int dip_10 = UIUtils.dip2px(10);

        for (int i = 0; i < infoList.size(); i++) {
            RouteBusVehicleInfo info = infoList.get(i);
            RadioButton btn = new RadioButton(context);

            btn.setButtonDrawable(null);
            btn.setBackgroundResource(R.drawable.vehicleinfo_bus_bg);
            btn.setTextColor(getResources().getColorStateList(R.color.vehicleinfo_bus_text));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            btn.setGravity(Gravity.CENTER);
            btn.setText(info.vehicleNo);

            // The check listener in createContentView subtracts 1000 from this id to get back the
            // infoList index.
            btn.setId(1000 + i);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(dip_10, 0, dip_10, 0);

            btn.setPadding(dip_10, 0, dip_10, 0);
            btn.setLayoutParams(lp);
            if (i == 0) {
                btn.setChecked(true);
            }
            llBottom.addView(btn);
        }
    }

    /**
     * 绘制公交线路
     */
    private void drawBusLine() {
        // The route is drawn only when it has three or more coordinates. lat and lon arrive as
        // strings, and one that cannot be parsed throws NumberFormatException out of this method.
        if (routeStationAll.getRouteCoordinates() != null && routeStationAll.getRouteCoordinates().size()>2){
            List<LatLng> points = new ArrayList();
            for (RouteStationAll.RouteCoordinatesEntity routeCoordinatesEntity : routeStationAll.getRouteCoordinates()) {
                points.add(new LatLng(Double.parseDouble(routeCoordinatesEntity.getLat()), Double.parseDouble(routeCoordinatesEntity.getLon())));
            }
            // A 10 px wide line in the drak_blue colour through every coordinate, in list order.
            OverlayOptions ooPolyline = new PolylineOptions().width(10).color(getResources().getColor(R.color.drak_blue)).points(points);
            Polyline polyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
        }

    }

    /**
     * 绘制车站
     */
    private void drawBusStation() {
        // Stations are drawn only when there are at least two. Each one gets a centred station
        // icon at its latitude and longitude.
        if (routeStationAll.getRouteStations() != null && routeStationAll.getRouteStations().size()>1) {
            List<OverlayOptions> options = new ArrayList<>();
            for (RouteStationAll.RouteStationsEntity stationsEntity : routeStationAll.getRouteStations()) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.baidu_map_station_icon);
                OverlayOptions option = new MarkerOptions()
                        .position(new LatLng(stationsEntity.getLatitude(), stationsEntity.getLongitude()))
                        .anchor(0.5f, 0.5f)
                        .icon(bitmap);
                options.add(option);
            }
            // The marker click listener looks the new overlays up by the same index as
            // getRouteStations().
            List<Overlay> overlays = mBaiduMap.addOverlays(options);
            stationOverlays.clear();
            stationOverlays.addAll(overlays);
        }
    }

    /**
     * 绘制车辆
     */
    private void drawBus() {
        // When there is already exactly one marker per vehicle, the markers are moved and turned
        // in place. Otherwise, such as on the first draw or after the vehicle count changes, every
        // bus marker is removed and rebuilt.
        if (busOverlays != null && busOverlays.size() > 0 && busOverlays.size() == infoList.size()) {
            for (int i = 0; i < busOverlays.size(); i++) {
                Overlay overlay = busOverlays.get(i);
                if (overlay instanceof Marker) {
                    // The position is the vehicle's current step in its point list, which onNext
                    // advances with nextPoint. The rotation is 180 − direction, so direction 30
                    // turns the icon by 150 and direction 0 turns it by 180.
                    LatLng latLng = infoList.get(i).getLatLngWithPoints();
                    ((Marker) overlay).setRotate(-infoList.get(i).direction + 180);
                    ((Marker) overlay).setPosition(latLng);
                    // 弹窗跟随被选中的车辆移动
                    if (showPopIndex != DefaultPopIndex && showPopIndex == i) {
                        showInfoWindow(latLng, infoList.get(i).vehicleNo, showPopIndex);
                    }
                }
            }
        } else {
            //清除旧的标记
            for (Overlay busOverlay : busOverlays) {
                busOverlay.remove();
            }
            busOverlays.clear();
            List<OverlayOptions> options = new ArrayList<>();
            for (RouteBusVehicleInfo info : infoList) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.baidu_map_bus_icon);
                LatLng latLng;
                // Without a point list, the vehicle's reported latitude and longitude are used
                // directly.
                if (info.points !=null) {
                    latLng = info.getLatLngWithPoints();
                } else {
                    latLng = new LatLng(info.latDouble, info.lonDouble);
                }
                // The same rotation rule as the in-place path: 180 − direction.
                OverlayOptions option = new MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                        .rotate(-info.direction + 180)
                        .icon(bitmap);
                options.add(option);
            }
            List<Overlay> overlays = mBaiduMap.addOverlays(options);
            // Added in infoList order, so marker i belongs to vehicle i, which the click listener
            // and the in-place path rely on.
            busOverlays.addAll(overlays);
        }
    }


    /**
     * Shows only one info window at a time. The index is stored in showPopIndex so drawBus can
     * decide whether the window follows a bus.
     */
    private void showInfoWindow(LatLng latLng, String text, int index) {
        mBaiduMap.hideInfoWindow();
        showPopIndex = index;
        if (popTextView == null) {
            popTextView = new TextView(context);
            popTextView.setPadding(20, 10, 20, 10);
            popTextView.setLineSpacing(10, 1.2f);
            popTextView.setTextColor(getResources().getColor(R.color.wt_text));
            popTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

            popTextView.setBackgroundResource(R.drawable.popup);
        }
        // Detaches the shared TextView so it can be given to a new InfoWindow each time.
        ViewUtils.removeSelfFromParent(popTextView);
        popTextView.setText(text);

        InfoWindow mInfoWindow = new InfoWindow(popTextView, latLng, -16);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    public void loadData() {
        // Waits for both the route and the vehicle list. zip emits once both have arrived, and if
        // either request fails, the error path runs instead.
        Subscription subscribe = Observable.zip(getRouteLine(), getRouteVehicleInfo(),
                new Func2<BaseHttpResult<RouteStationAll>, BaseHttpResult<Map>, BaseHttpResult<String>>() {
                    @Override
                    public BaseHttpResult<String> call(BaseHttpResult<RouteStationAll> lineStationResult,
                                                       BaseHttpResult<Map> vehicleRusult) {
                        // The vehicle list arrives as a raw map. It is turned back into JSON, and
                        // its routeVehicleInfos array is parsed into RouteVehicleInfo objects,
                        // each copied into a RouteBusVehicleInfo with its split point list.
                        if (vehicleRusult.data != null && vehicleRusult.data.get("routeVehicleInfos") != null) {
                            try {
                                ArrayList<RouteVehicleInfo> routeVehicleInfos
                                        = JsonUtil.listFromJson(new JSONObject(vehicleRusult.data).getJSONArray("routeVehicleInfos").toString(),
                                        RouteVehicleInfo.class);
                                // An empty list or a failed parse leaves infoList as it was. Parse
                                // errors are only logged, so the page still opens.
                                if (routeVehicleInfos != null && routeVehicleInfos.size() > 0) {
                                    infoList.clear();
                                    for (RouteVehicleInfo routeVehicleInfo : routeVehicleInfos) {
                                        RouteBusVehicleInfo info = new RouteBusVehicleInfo(routeVehicleInfo.getVehicleNo(),
                                                routeVehicleInfo.getLatDouble(), routeVehicleInfo.getLonDouble(), routeVehicleInfo.getDirection());
                                        info.points = routeVehicleInfo.getSplitList();
                                        infoList.add(info);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Stored for the draw steps in createContentView.
                        routeStationAll = lineStationResult.data;

                        // The emitted result carries only status "1"; the fetched data has already
                        // been written to infoList and routeStationAll.
                        BaseHttpResult<String> stringBaseHttpResult = new BaseHttpResult<>();
                        stringBaseHttpResult.status = "1";

                        return stringBaseHttpResult;
                    }
                })
                .compose(SchedulersCompat.<BaseHttpResult<String>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<String>() {


                    @Override
                    public void onSuccess(String s) {
                        showView(5);
                    }

                    @Override
                    public void _onError(ResultException ex) {
                        showToastDialog(ex);
                        showView(3);
                    }
                });
        // Kept in the inherited subscriptions collection together with the polling subscriptions.
        subscriptions.add(subscribe);
    }

    /**
     * Asks for every vehicle on the line, keyed only by routeSeq and type.
     */
    private Observable<BaseHttpResult<Map>> getRouteVehicleInfo() {
        Map<String, Object> map = new HashMap();
        map.put("routeSeq", routeSeq);
        map.put("type", lineType);

        Observable<BaseHttpResult<Map>> observable = NetWorkManager
                .getYDApi()
                .getRouteVehicleInfo(PostRequestBody.create(map));
        return observable;
    }

    /**
     * Calls the same endpoint for one vehicle, adding its number and last known position.
     * getVehicleBusInfo takes the first entry of the reply as that vehicle's update.
     */
    private Observable<BaseHttpResult<Map>> getRouteVehicleInfo(RouteBusVehicleInfo info) {
        Map<String, Object> map = new HashMap();
        map.put("routeSeq", routeSeq);
        map.put("type", lineType);
        map.put("vehicleNo", info.vehicleNo);
        map.put("lat", info.latDouble);
        map.put("lon", info.lonDouble);

        Observable<BaseHttpResult<Map>> observable = NetWorkManager
                .getYDApi()
                .getRouteVehicleInfo(PostRequestBody.create(map));
        return observable;
    }

    /**
     * Fetches the station list and route coordinates that drawBusStation and drawBusLine use.
     */
    private Observable<BaseHttpResult<RouteStationAll>> getRouteLine() {
        Map<String, Object> map = new HashMap();
        map.put("routeSeq", routeSeq);
        map.put("type", lineType);

        Observable<BaseHttpResult<RouteStationAll>> observable = NetWorkManager
                .getYDApi()
                .getRouteStationAll(PostRequestBody.create(map));
        return observable;
    }

    /**
     * Sends one request per current vehicle in infoList order and zips the replies into a rebuilt
     * infoList, after which updateBusPoint animates the new points.
     */
    private void getVehicleBusInfo() {
        List<Observable<BaseHttpResult<Map>>> obs = new ArrayList<>();
        for (RouteBusVehicleInfo info : infoList) {
            obs.add(getRouteVehicleInfo(info));
        }

        // Any single failed request fails the whole zip. _onError replays the last points, which
        // schedules the next request. An empty infoList gives zip no sources, so no result is
        // emitted and updateBusPoint is not reached.
        Subscription subscribe = Observable.zip(obs, new FuncN<BaseHttpResult<String>>() {
            @Override
            public BaseHttpResult<String> call(Object... args) {
                // The list is rebuilt from the replies. A vehicle whose reply has no data or fails
                // to parse is dropped, so the list can shrink.
                infoList.clear();

                for (Object arg : args) {
                    if (arg instanceof BaseHttpResult) {
                        Map vehicleRusult = ((BaseHttpResult<Map>) arg).data;
                        if (vehicleRusult != null && vehicleRusult.get("routeVehicleInfos") != null) {
                            try {
                                ArrayList<RouteVehicleInfo> routeVehicleInfos
                                        = JsonUtil.listFromJson(new JSONObject(vehicleRusult)
                                                .getJSONArray("routeVehicleInfos").toString(),
                                                RouteVehicleInfo.class);
                                if (routeVehicleInfos != null && routeVehicleInfos.size() > 0) {
                                    // Only the first vehicle in each reply is used.
                                    RouteVehicleInfo info = routeVehicleInfos.get(0);
                                    RouteBusVehicleInfo routeBusVehicleInfo = new RouteBusVehicleInfo(
                                            info.getVehicleNo(), info.getLatDouble(),
                                            info.getLonDouble(), info.getDirection());
                                    routeBusVehicleInfo.points = info.getSplitList();
                                    infoList.add(routeBusVehicleInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                BaseHttpResult<String> stringBaseHttpResult = new BaseHttpResult<>();
                stringBaseHttpResult.status = "1";

                return stringBaseHttpResult;
            }
        }).compose(SchedulersCompat.<BaseHttpResult<String>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<String>() {

                    @Override
                    public void onSuccess(String s) {
                        // Vehicles that dropped out shift the indices, so the bottom bar is
                        // rebuilt to keep button ids matching infoList.
                        if (llBottom.getChildCount() != infoList.size()) {
                            addBus();
                        }
                        updateBusPoint();
                    }

                    @Override
                    public void _onError(ResultException ex) {
                        updateBusPoint();
                    }
                });
        subscriptions.add(subscribe);

    }

    /**
     * The longest point list sets the number of steps. With lists of 10 and 4 points, itemSize is
     * 10: the interval is 5000 / 10 = 500 ms and 10 ticks run, about five seconds in all, and then
     * getVehicleBusInfo is called again.
     */
    private void updateBusPoint() {
        int maxItemSize = 0;
        for (RouteBusVehicleInfo routeBusVehicleInfo : infoList) {
            if (routeBusVehicleInfo.points != null) {
                maxItemSize = Math.max(maxItemSize, routeBusVehicleInfo.points.size());
            }
        }
        // Cancelling first keeps two loops from stepping the markers at the same time.
        if (timer != null && !timer.isUnsubscribed()) {
            timer.unsubscribe();
        }
        if (maxItemSize != 0) {
            final int itemSize = maxItemSize;
            int intervalTime = 5000 / itemSize;
            // Ticks are delivered on the main thread because onNext redraws map markers.
            timer = Observable.interval(intervalTime, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(itemSize)
                    .subscribe(new Subscriber<Long>() {

                        @Override
                        public void onStart() {
                            Log.e("ye", "开始计时刷新 : " + itemSize + "次");
                            super.onStart();
                        }

                        @Override
                        public void onCompleted() {
                            // This completion after itemSize ticks closes the loop by requesting
                            // fresh positions.
                            getVehicleBusInfo();
                            Log.e("ye", "刷新完成,请求接口");
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            Log.e("ye", "时间 : " + aLong);
                            for (RouteBusVehicleInfo routeBusVehicleInfo : infoList) {
                                // Every vehicle moves one point forward, then all markers are
                                // redrawn in place.
                                routeBusVehicleInfo.nextPoint();
                            }
                            drawBus();
                        }
                    });
            subscriptions.add(timer);
        } else {
            Log.e("ye", "无公交运行点信息,5秒后再次请求");

            // With no point data at all, the request is retried after 5 seconds, so polling keeps
            // going while no vehicle reports points.
            timer = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            getVehicleBusInfo();
                        }
                    });
            subscriptions.add(timer);
        }
    }

    /**
     * 初始化LocationClient类
     */
    private void initLocationClient() {
        // Builds the client and its listener. Fixes update the map's location layer, and the
        // client stops itself after the first good one.
        mLocationClient = new LocationClient(context);     //声明LocationClient类
        //注册监听函数
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Server and network errors only show a toast. The client keeps scanning at its
                // 2-second span.
                if (location.getLocType() == BDLocation.TypeServerError) {
                    showToastDialog(getString(R.string.wt_vehicle_info_location_fail), ToastDialog.ToastType.Error);
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    showToastDialog(getString(R.string.wt_vehicle_info_location_fail),
                            getString(R.string.network_connection_error), ToastDialog.ToastType.Error);
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    // Permissions are requested only after diagnostic type 4 was reported.
                    // requestEach reports the two permissions separately, so each grant starts the
                    // client again.
                    if (mDiagnosticType == 4) {
                        rxPermission.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION)
                                .subscribe(new Action1<Permission>() {
                                    @Override
                                    public void call(Permission permission) {
                                        // A grant restarts location; both kinds of denial show the
                                        // same insufficient-permissions message.
                                        if (permission.granted) {
                                            mLocationClient.start();
                                        } else if (permission.shouldShowRequestPermissionRationale) {
                                            showToastDialog(getString(R.string.wt_vehicle_info_location_fail),
                                                    getString(R.string.insufficient_permissions), ToastDialog.ToastType.Error);
                                        } else {
                                            showToastDialog(getString(R.string.wt_vehicle_info_location_fail),
                                                    getString(R.string.insufficient_permissions), ToastDialog.ToastType.Error);
                                        }
                                    }
                                });
                    }
                } else {
                    // Any other result counts as a good fix. Scanning stops here, so each start
                    // yields one fix.
                    mLocationClient.stop();
                    locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(100)
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    //如果地图加载完成 并且无车辆列表数据,移动到定位点
                    if (mapLoaded && infoList.size() == 0) {
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                                new LatLng(mBaiduMap.getLocationData().latitude,
                                        mBaiduMap.getLocationData().longitude), 17));
                    }
                }
            }

            @Override
            public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                // Only type 4 is recorded; other diagnostics leave the field unchanged.
                if (diagnosticType == 4) {
                    mDiagnosticType = diagnosticType;
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is the coordinate system the Baidu map draws in, so fixes need no conversion.
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // Scans repeat every 2000 ms until stop() is called in the listener or in onDestroy.
        option.setScanSpan(2000);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * Stops a location scan that has had no good fix yet, so its listener does not keep firing
     * after the screen is gone, and releases the map view.
     */
    @Override
    protected void onDestroy() {
        mLocationClient.stop();
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

}
