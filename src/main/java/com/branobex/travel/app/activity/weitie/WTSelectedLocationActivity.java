/*
 * Lets the user pick a place from a Baidu map screen: the device location fills a "current
 * location" header row, and text typed in the search box runs a city keyword search whose results
 * fill the list below the map. initData reads the "type" and "position" extras and builds the
 * LocationClient, and loadData starts it. The location listener fills locData and locationPoi,
 * which the map and the header click then read. Search results land in dataList, the same list the
 * adapter renders, through a single lazily created PoiSearch whose listener also hides the
 * progress view. Tapping the header posts a SelectedLocationEvent carrying type and position and
 * closes the screen. Tapping a result highlights it and drops a marker on its coordinates.
 */
package com.branobex.travel.app.activity.weitie;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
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
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.MyPoiInfo;
import com.branobex.travel.app.event.SelectedLocationEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.LocationHolder;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.CircleProgressBar;
import com.branobex.travel.app.widget.app.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WTSelectedLocationActivity extends BaseLoadingActivity {


    public static final int Location_Start = 101;//起点
    public static final int Location_End = 102;//终点
    public static final int Location_Add = 103;//途经点
    public static final int Custom_Station_Start = 301;//自定义起点
    public static final int Custom_Station_End = 302;//自定义终点
    public static final int Near_Location = 401;//附近
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.iv_progress)
    CircleProgressBar ivProgress;
    @Bind(R.id.btn_mylocation)
    ImageButton btn_mylocation;

    private List<MyPoiInfo> dataList;
    private CommomAdapter<MyPoiInfo> adapter;
    /**
     * Created in initLocationClient; loadData and the my-location button call start() on it, so
     * initLocationClient must have run first or they hit a null reference.
     */
    public LocationClient mLocationClient = null;
    private BaiduMap map;
    /**
     * Row view that is currently selected; kept so the previous row can be un-highlighted when
     * another row is tapped.
     */
    private View tempBtn;
    private MyLocationData locData;
    /**
     * Set only by a successful location fix. Until then the header click posts an event with a
     * null PoiInfo, and searchNearPoi would fail on locationPoi.location.
     */
    private PoiInfo locationPoi;
    /**
     * Page index shared by the search requests and the result listener; every assignment in this
     * class sets it to 0, so each result set replaces the list instead of appending.
     */
    private int pageNum = 0;
    private RxPermissions rxPermission;
    /**
     * Becomes 4 only through onLocDiagnosticMessage and is never reset, which gates the permission
     * request on TypeCriteriaException.
     */
    private int mDiagnosticType;
    private PoiSearch mPoiSearch;
    private int type = 0;
    private int position = 0;

    @Override
    protected void initData() {
        super.initData();
        showTitleBar(false);
        // Both extras default to 0 and are only forwarded to each LocationHolder and to the posted
        // SelectedLocationEvent.
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);
        dataList = new ArrayList<>();
        rxPermission = new RxPermissions(this);
        initLocationClient();
        setSwipeBackEnable(false);
    }

    @Override
    public void loadData() {
        mLocationClient.start();
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wt_selected_location, null);
        ButterKnife.bind(this, view);
        titleBar.setVisibility(View.GONE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The 400 ms debounce sends only the last text after typing pauses, so typing "abc"
        // quickly starts one search for "abc" rather than three; observeOn moves the call back to
        // the main thread because debounce emits on a background scheduler.
        RxTextView.textChangeEvents(etSearch)
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(final TextViewTextChangeEvent textViewTextChangeEvent) {
                        searchPoi(textViewTextChangeEvent.text().toString());
                    }
                });
        map = this.mMapView.getMap();
        map.setMyLocationEnabled(true);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.atv);
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
        map.setMyLocationConfiguration(config);
        // Covers a fix that arrived before the map was bound; fixes that arrive later are applied
        // in the location listener instead.
        if (locData != null)
            map.setMyLocationData(locData);
        map.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // A latitude of 0 is treated as "no fix yet". With a fix the map zooms to 17 on
                // the device; otherwise it centres on a fixed fallback point at zoom 15.
                if (map.getLocationData() != null && map.getLocationData().latitude != 0) {
                    map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(map.getLocationData().latitude, map.getLocationData().longitude), 17f));
                } else {
                    map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(31.236343383789062, 121.48033142089844), 15f));
                }
            }
        });
        btn_mylocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-centres without changing the zoom when a fix exists; otherwise it restarts
                // the client, which stopped itself after its last good fix.
                if (map.getLocationData() != null && map.getLocationData().latitude != 0) {
                    map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(map.getLocationData().latitude, map.getLocationData().longitude)));
                } else {
                    mLocationClient.start();
                }
            }
        });


        listView.setAdapter(adapter = new CommomAdapter<MyPoiInfo>(listView, dataList) {
            @Override
            protected BaseHolder getHolder() {
                return new LocationHolder(WTSelectedLocationActivity.this.context, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
                        // Acts only on a row whose submit button is hidden, so tapping the row
                        // that is already selected does nothing.
                        if (btnSubmit.getVisibility() == View.GONE) {
                            btnSubmit.setVisibility(View.VISIBLE);
                            view.setBackgroundColor(WTSelectedLocationActivity.this.context.getResources().getColor(R.color.white_gray));
                            // The tag holds the LocationHolder for the row, so the holder's data
                            // and its index into dataList can be read back from the clicked view.
                            LocationHolder holder = (LocationHolder) view.getTag();
                            holder.getData().isSelected = true;
                            dataList.get(holder.getPosition()).isSelected = true;
                            // Clears the previous selection's highlight, button and flags so at
                            // most one row is marked selected at a time.
                            if (tempBtn != null) {
                                tempBtn.setBackgroundColor(Color.WHITE);
                                tempBtn.findViewById(R.id.btn_submit).setVisibility(View.GONE);
                                LocationHolder tempHolder = (LocationHolder) tempBtn.getTag();
                                tempHolder.getData().isSelected = false;
                                // A newer search may have replaced dataList with fewer items, so
                                // the old index is checked before being used to clear the flag.
                                if (tempHolder.getPosition() < dataList.size()) {
                                    dataList.get(tempHolder.getPosition()).isSelected = false;
                                }
                            }
                            tempBtn = view;
                            // The marker replaces any earlier one because addOverlay clears the
                            // map first; the camera then zooms to 16 on the chosen point.
                            addOverlay(holder.getData().info.location);
                            map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(holder.getData().info.location, 16f));
                        }
                    }
                }, type, position);
            }
        });
        //添加header
        View locationHeadView = LayoutInflater.from(context).inflate(R.layout.listitem_wt_selected_location, listView, false);
        TextView textView = (TextView) locationHeadView.findViewById(R.id.tv_poi_name);
        textView.setText(getString(R.string.wz_current_location));
        TextView tv_poi_address = (TextView) locationHeadView.findViewById(R.id.tv_poi_address);
        // The address is shown only if locationPoi is already set.
        if (locationPoi != null) {
            tv_poi_address.setText(locationPoi.address);
        }
        listView.addHeaderView(locationHeadView);
        locationHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever locationPoi holds at click time, which is null if no fix has
                // arrived yet.
                RxBus.getDefault().post(new SelectedLocationEvent(locationPoi, type, position));
                finish();
            }
        });
        return view;
    }

    private void searchPoi(String text) {
        // Empty text, for example after the clear button, starts no search and leaves the current
        // list and visibility unchanged.
        if (!TextUtils.isEmpty(text)) {
            // Searches only within one fixed city string, 20 results per page, and at page
            // pageNum, which is 0 here. The spinner is shown right after the request starts and is
            // hidden again in the result listener.
            getPoiSearch().searchInCity((new PoiCitySearchOption()).city("上海市").keyword(text).pageCapacity(20).pageNum(pageNum));
            showLoading();
        }
    }

    /**
     * showLoading and showResult swap which of the two views is visible; both are needed so the
     * list never sits under the spinner.
     */
    private void showLoading() {
        ivProgress.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showResult() {
        ivProgress.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    //添加覆盖物
    private void addOverlay(LatLng point) {
        // clear() removes every overlay on the map, so the last tapped row keeps the only marker.
        map.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_overlay);
        OverlayOptions option = new MarkerOptions()
                .animateType(MarkerOptions.MarkerAnimateType.drop)
                .position(point).anchor(0.5f, 0.5f)
                .icon(bitmap);
        map.addOverlay(option);
    }

    //配置LocationClient
    private void initLocationClient() {
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // 根据定位类型处理
                if (location.getLocType() == BDLocation.TypeServerError) {
                    if (mMapView == null) {
                        showView(5);
                    }
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    if (mMapView == null) {
                        setErrorText(getString(R.string.network_connection_error));
                        showView(3);
                    }
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    // requestEach emits one Permission per name, so this callback runs once for
                    // each of the two location permissions.
                    if (mDiagnosticType == 4) {
                        //判断是否有权限
                        rxPermission.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Permission>() {
                            @Override
                            public void call(Permission permission) {
                                if (permission.granted) {
                                    //获得权限,重新定位
                                    reload();
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    mLocationClient.stop();
                                    setErrorText(getString(R.string.insufficient_permissions));
                                    showView(3);
                                } else {
                                    mLocationClient.stop();
                                    setErrorText(getString(R.string.insufficient_permissions));
                                    showView(3);
                                }
                            }
                        });
                    }
                } else {
                    // Stopping after the first good fix ends the 2000 ms repeat, so the map does
                    // not keep re-centring on the user while they browse results.
                    mLocationClient.stop();
                    locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(100)
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude())
                            .build();
                    locationPoi = new PoiInfo();
                    // Name and address both take the reverse-geocoded address string, which
                    // setIsNeedAddress(true) requests.
                    locationPoi.name = location.getAddrStr();
                    locationPoi.address = location.getAddrStr();
                    locationPoi.location = new LatLng(location.getLatitude(), location.getLongitude());
                    if (mMapView == null) {
                        showView(5);
                    } else {
                        map.setMyLocationData(locData);
                        // Reads back the data just set, so the map pans to the new fix at the
                        // current zoom.
                        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(map.getLocationData().latitude, map.getLocationData().longitude)));
                    }
                }
            }

            @Override
            public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                //记录诊断类型
                if (diagnosticType == 4) {
                    //赋值，便于后来获取
                    mDiagnosticType = diagnosticType;
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        option.setScanSpan(2000);// 设置发起定位请求的间隔
        option.setIsNeedAddress(true);// 需要地址信息
        option.setOpenGps(true);// 使用gps
        option.setIsNeedLocationDescribe(true);// 需要位置语义化结果
        option.setIgnoreKillProcess(false);// stop的时候杀死定位进程
        option.setEnableSimulateGps(false);// 设置是否需要GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * 搜索附近地点
     */
    private void searchNearPoi() {
        // The nearby search reuses the same listener, so resetting to page 0 makes its results
        // replace the list rather than extend it.
        pageNum = 0;
        // The keyword holds several terms separated by "|" and searches within 1000 m of the last
        // fix, 20 per page; it needs locationPoi to be non-null.
        getPoiSearch().searchNearby((new PoiNearbySearchOption()).keyword("园区|写字楼|小区|广场").radius(1000).location(locationPoi.location).pageCapacity(20).pageNum(pageNum));
    }

    private PoiSearch getPoiSearch() {
        // One PoiSearch and listener serve both city and nearby searches, created on first use and
        // released in onDestroy.
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
            mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult result) {
                    // On any error the old list stays as it was, but showResult below still runs,
                    // so the spinner never stays up after a failed or empty search.
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        if (pageNum == 0) {
                            dataList.clear();
                        }
                        for (PoiInfo info : result.getAllPoi()) {
                            // Each result is wrapped as unselected; selection only becomes true
                            // through a row click.
                            dataList.add(new MyPoiInfo(info, false));
                        }
                        adapter.notifyDataSetChanged();
                    }
                    showResult();
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult result) {
                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                }

            });
        }
        return mPoiSearch;
    }

    @Override
    public void onDestroy() {
        // The map view, the location client and the search are each checked for null because any
        // of them may not have been created if the screen closes early.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if(mPoiSearch!=null){
            mPoiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Baidu's MapView needs the activity lifecycle forwarded to it; the null check covers a
        // resume before the layout is bound.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }
}
