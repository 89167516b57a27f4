/*
 * Shows one route station: it fetches the station detail by the id passed in the intent, then
 * builds a screen with a map centred on the station, its name and address, and a three-column
 * photo grid that opens a gallery. The navigation button chains three asynchronous steps. A sheet
 * picks Baidu or Amap and stores the choice in mapPosition, and a location client fetches the
 * current position into currentLatlng. Its callback then calls gotoNavi, which launches the chosen
 * map app with a route from there to the station. The error button opens the feedback screen.
 */
package com.branobex.travel.app.activity.weitie;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.GalleryActivity;
import com.branobex.travel.app.activity.mine.FeedbackActivity;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.StationDetail;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.ScreenUtil;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.SheetDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class WTStationDetailActivity extends BaseLoadingActivity implements View.OnClickListener {
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.tv_station_name)
    TextView tvStationName;
    @Bind(R.id.tv_station_address)
    TextView tvStationAddress;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.btn_navigation)
    Button btnNavigation;
    @Bind(R.id.btn_error)
    Button btnError;

    /**
     * Map controller taken from mapView in createContentView; the map-loaded callback and
     * addOverlay draw on it.
     */
    private BaiduMap map;
    //图片的宽和高
    private int size, height;
    private int id;
    /**
     * Server result assigned in loadData's onSuccess; createContentView, the photo adapter and
     * gotoNavi all read it without null checks, so it must be set before the content view is
     * built.
     */
    private StationDetail detail;

    /**
     * Last position from the location callback, in the bd09ll coordinate type set on the client;
     * gotoNavi uses it as the route origin.
     */
    private LatLng currentLatlng;
    /**
     * Sheet row picked in startToNavi, kept until the location callback passes it to gotoNavi: 0
     * means Baidu, any other value Amap.
     */
    private int mapPosition;
    /**
     * Created lazily on the first navigation request and reused afterwards; stopped after every
     * location result and again in onDestroy.
     */
    public LocationClient mLocationClient = null;

    @Override
    protected void initData() {
        super.initData();
        setTitle(getString(R.string.wt_station_title));
        titleBar.addBackBtn();
        titleBar.addServiceBtn();

        // Cell width for three photo columns with four 8dp gaps: on a 1080px screen where 8dp is
        // 24px, (1080 - 96) / 3 = 328px per photo.
        size = (ScreenUtil.getScreenWidth(context) - UIUtils.dip2px(8) * 4) / 3;
        height = UIUtils.dip2px(80);
        // 999 serves as the missing-id marker; when the intent carries no id extra the activity is
        // finished.
        id = getIntent().getIntExtra("id", 999);
        if (id == 999) {
            finish();
        }
        setSwipeBackEnable(false);

    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wt_station_detail, null);
        // Binding must come before any use of the annotated fields below, mapView included.
        ButterKnife.bind(this, view);

        map = mapView.getMap();
        // Centring and marking wait for the map-loaded callback, which zooms to level 17 on the
        // station's coordinates and then draws the marker.
        map.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LatLng latLng = new LatLng(detail.getRouteStation().getLatitude(), detail.getRouteStation().getLongitude());
                map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17));
                addOverlay(latLng);
            }
        });
        tvStationName.setText(detail.getRouteStation().getStationName());
        tvStationAddress.setText(detail.getRouteStation().getStationAddress());
        btnNavigation.setOnClickListener(this);
        btnError.setOnClickListener(this);
        // Every adapter call reads detail's image list directly, so the grid follows that list; an
        // empty list gives an empty grid.
        gridview.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return detail.getRouteStationImgs().size();
            }

            @Override
            public Object getItem(int position) {
                // Item and id are both just the position; nothing here needs the entry object
                // itself.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Each cell is a new image view sized to the column width and the fixed 80dp
                // height from initData, and Fresco resizes the loaded image to the same
                // dimensions.
                NetImageView imageView = new NetImageView(context);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, height));

                FrescoLoader.with(context).load(detail.getRouteStationImgs().get(position).getImgUrl())
                        .placeHolder(new DefaultBgDrawable())
                        .resize(size, height).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery gets every photo URL in list order plus the tapped position,
                        // so it opens on the tapped photo and can page through the rest.
                        ArrayList<String> images = new ArrayList<>();
                        for (StationDetail.RouteStationImgsEntity data : detail.getRouteStationImgs()) {
                            images.add(data.getImgUrl());
                        }
                        Intent intent = new Intent(context, GalleryActivity.class);
                        intent.putExtra("data", images);
                        intent.putExtra("index", position);
                        startActivity(intent);
                    }
                });
                return imageView;
            }
        });
        return view;


    }


    private void addOverlay(LatLng point) {
        // Clearing first keeps at most one marker on the map when the overlay is drawn again.
        map.clear();
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_map_overlay);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point).anchor(0.5f, 0.5f)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        map.addOverlay(option);

    }

    private void initLocationClient() {
        // The client, its listener and its options are set up only once; later calls go straight
        // to start, so the listener is never registered twice.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(context);
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Every result, success or failure, closes the loading dialog opened in
                    // initLocationClient.
                    dismissLoadDialog();
                    //定位失败
                    if (location.getLocType() == 167 || location.getLocType() == 63 || location.getLocType() == 62) {
                        // Any of the three location types tested here counts as failure: an error
                        // dialog is shown, the client stops and gotoNavi is not called.
                        showToastDialog(getString(R.string.wt_station_start_map_fail), getString(R.string.wt_station_location_fail), ToastDialog.ToastType.Error);
                        mLocationClient.stop();
                    } else {
                        // Storing the position and stopping the client before navigating means
                        // only the first fix of the 2000 ms periodic scan is used.
                        currentLatlng = new LatLng(location.getLatitude(), location.getLongitude());
                        mLocationClient.stop();
                        gotoNavi(mapPosition);
                    }


                }

                @Override
                public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {

                }

            });
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // gotoNavi relies on this type: it passes the values to Baidu unchanged and converts
            // them from BD09LL for Amap.
            option.setCoorType("bd09ll");
            option.setScanSpan(2000);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setIsNeedLocationDescribe(true);
            option.setIgnoreKillProcess(false);
            option.setEnableSimulateGps(false);
            mLocationClient.setLocOption(option);
        }
        // Start runs on every call, so each navigation request fetches a fresh position instead of
        // reusing currentLatlng.
        mLocationClient.start();
        showLoadDialog(getString(R.string.wt_station_start_map));

    }


    @Override
    public void loadData() {

        Map<String, Object> map = new HashMap<>();
        // The request body carries only the station id from the intent.
        map.put("id", id);


        Subscription subscribe = NetWorkManager.getYDApi().getRouteStationDetail(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<StationDetail>() {

                    @Override
                    public void onSuccess(StationDetail result) {
                        // detail is stored before showView(5) is called, since building the
                        // content view reads it.
                        detail = result;

                        showView(5);
                    }


                    @Override
                    public void _onError(ResultException e) {
                        // On failure the server message becomes the error text and showView(3) is
                        // used instead; detail stays unset.
                        setErrorText(e.getMessage());
                        showView(3);
                    }
                });


        // The subscription goes into the base class's subscriptions collection instead of being
        // kept here.
        subscriptions.add(subscribe);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigation:
                startToNavi();
                break;
            case R.id.btn_error:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;

        }
    }

    private void startToNavi() {

        // The sheet lists Baidu first and Amap second, and these row positions are the values
        // gotoNavi tests.
        DialogFactory.createSheetDialog(context, getString(R.string.wt_station_select_navigation_mode), new String[]{getString(R.string.wt_station_navigation_baidu), getString(R.string.wt_station_navigation_amap)}, new SheetDialog.OnSheetDialogItemClickListener() {
            @Override
            public void onItemClick(int position, String data) {
                // mapPosition must be set before the location client starts, because the
                // asynchronous location callback reads it to pick the app.
                mapPosition = position;
                initLocationClient();

            }
        }).show();
    }

    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    private void gotoNavi(int position) {
        Intent intent = new Intent();
        // Position 0 means Baidu; every other value falls to the Amap branch.
        if (position == 0) {
            boolean isInstall = isInstalled(context, "com.baidu.BaiduMap");
            if (isInstall) {

                try {
                    // Baidu receives both points in bd09ll without conversion, the station name is
                    // URI-encoded, and the intent URI's package field directs it to the Baidu Maps
                    // app.
                    intent = Intent.parseUri("intent://map/direction?" +
                            "origin=latlng:" + currentLatlng.latitude + "," + currentLatlng.longitude + "|name:我的位置" +
                            "&destination=latlng:" + detail.getRouteStation().getLatitude() + "," +
                            detail.getRouteStation().getLongitude() + "|name:" + Uri.encode(detail.getRouteStation().getStationName()) +
                            "&mode=driving" +
                            "&src=Name|AppName#Intent;" +
                            "scheme=bdapp;" +
                            "package=com.baidu.BaiduMap;end", 0);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                startActivity(intent); //启动调用
            } else {//未安装
                DialogFactory.createToastDialog(context, "您还未安装百度地图", ToastDialog.ToastType.Error).show();

            }
        } else {

            boolean isInstall = isInstalled(context, "com.autonavi.minimap");

            if (isInstall) {
                // Both the current position and the station are run through the Baidu SDK
                // converter from BD09LL before being handed to Amap.
                CoordinateConverter converter = new CoordinateConverter()
                        .from(CoordinateConverter.CoordType.BD09LL);
                LatLng current = converter.coord(currentLatlng).convert();
                LatLng detailLatlng = new CoordinateConverter()
                        .from(CoordinateConverter.CoordType.BD09LL)
                        .coord(new LatLng(detail.getRouteStation().getLatitude(), detail.getRouteStation().getLongitude()))
                        .convert();
                // Route URI with the converted start and station points. The station name goes
                // into dname URI-encoded.
                String uri = "androidamap://route?" + "sourceApplication=" + getResources().getString(R.string.app_name) +
                        "&slat=" + current.latitude + "&slon=" + current.longitude +
                        "&sname=当前位置&dlat=" + detailLatlng.latitude +
                        "&dlon=" + detailLatlng.longitude +
                        "&dname=" + Uri.encode(detail.getRouteStation().getStationName()) + "&dev=0&m=0&t=1&showType=1";
                Uri parse = Uri.parse(uri);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, parse);
                // Setting the package restricts the view intent to the Amap app checked above.
                mapIntent.setPackage("com.autonavi.minimap");
                startActivity(mapIntent);//启动调用
            } else {
                //未安装
                DialogFactory.createToastDialog(context, "您还未安装高德地图", ToastDialog.ToastType.Error).show();

            }
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName：应用包名
     * @return
     */
    public static boolean isInstalled(Context context, String packageName) {
        // Walks the full installed-package list comparing names exactly; a null list or no match
        // returns false.
        PackageManager pm = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pkName = packageInfos.get(i).packageName;
                if (pkName.equals(packageName))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mapView is assigned only by binding in createContentView, so it stays null if the
        // content view was never built.
        if (mapView != null) {
            mapView.onDestroy();
        }
        //退出时停止定位
        if (mLocationClient != null) {
            mLocationClient.stop();
        }

    }
}
