/*
 * Builds the map view in code, adds one marker from the intent extras and animates to it at zoom
 * 17. The activity's resume, pause and destroy calls are passed on to the MapView.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;

/**
 * Shows one place on the map: a marker at "map_lat"/"map_lon" (Baidu bd09ll), centred, with the
 * place name ("web_broswer_title") as toolbar title and marker title.
 */
public class BaiduMapFrame extends BaseActivity {

    private MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView = new MapView(this);
        setContentView(mMapView);

        String title = getIntent().getStringExtra("web_broswer_title");
        // A missing extra defaults to 0, so the marker is placed at latitude 0, longitude 0.
        LatLng point = new LatLng(getIntent().getDoubleExtra("map_lat", 0), getIntent().getDoubleExtra("map_lon", 0));
        setToolbarTitle(title);

        BaiduMap baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.addOverlay(new MarkerOptions().position(point).title(title)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_overlay)));
        // Animates rather than jumps to the marker, with zoom level 17.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 17));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is forwarded to the MapView after the activity's own.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
