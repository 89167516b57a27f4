/*
 * Ties a Baidu location client, a Baidu map and two LineFragment tabs together around one shared
 * point, latLng. initData builds the client and subscribes to two RxBus events on the main thread;
 * loadData starts locating, and a fix either stores latLng before the map view exists or, once it
 * does, moves the map and both lists through changeLocation. NearBusStationEvent answers fill
 * noData per tab, and showNoData shows the overlay for whichever tab is current. The listener
 * stops the client after every answer, so each start gives one fix or one error.
 */
package com.branobex.travel.app.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.weitie.WTSelectedLocationActivity;
import com.branobex.travel.app.activity.weitie.WeiTieActivity;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.event.NearBusStationEvent;
import com.branobex.travel.app.event.SelectedLocationEvent;
import com.branobex.travel.app.fragment.location.LineFragment;
import com.branobex.travel.app.util.RxBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Location tab: a map at the user's position and, below it, the shuttle lines near that position
 * in two tabs (outbound / return, one LineFragment each). The search bar picks another place
 * (WTSelectedLocationActivity, type Near_Location), which moves the map and reloads both lists;
 * "no data" covers the list of a tab without nearby lines, whose button leads to the custom-line
 * page.
 */
public class LocationFragment extends BaseFragment2 implements View.OnClickListener {
    View llSearch;
    View btnSearch;
    MapView mMapView;
    View btn_mylocation;
    TabLayout tabLayout;
    ViewPager viewPager;
    View btnCustom;
    FrameLayout flNoData;

    private BaiduMap map;
    private LocationClient mLocationClient;
    /**
     * Last fix from the client, null until one arrives; createLoadedView and the my-location
     * button reuse it instead of locating again.
     */
    private MyLocationData locData;
    /** The place the lists are for: the user's position until another place is picked. */
    private LatLng latLng;
    /**
     * Indexed by LineFragment.LineType_GO and LineType_BACK, which the adapter also uses as page
     * positions, so those constants must be 0 and 1 in some order.
     */
    private final LineFragment[] lineFragments = new LineFragment[2];
    /** Whether the last answer for each line type had no lines. */
    private final boolean[] noData = new boolean[2];

    @Override
    protected void initData() {
        super.initData();
        // Must run before loadData, which calls start on the client without a null check.
        initLocationClient();
        // observeOn(mainThread) is needed because changeLocation and showNoData touch the map and
        // views.
        subscriptions.add(RxBus.getDefault().toObservable(SelectedLocationEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectedLocationEvent>() {
                    @Override
                    public void call(SelectedLocationEvent event) {
                        // Events with any other type are ignored, and a null info is skipped
                        // before info.location is read.
                        if (event.type == WTSelectedLocationActivity.Near_Location && event.info != null) {
                            changeLocation(event.info.location);
                        }
                    }
                }));
        subscriptions.add(RxBus.getDefault().toObservable(NearBusStationEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NearBusStationEvent>() {
                    @Override
                    public void call(NearBusStationEvent event) {
                        // position carries the line type, which is also the tab index.
                        if (event.position >= 0 && event.position < noData.length) {
                            // Null data, a null route list and an empty one all count as no lines;
                            // for example position 1 with an empty list sets noData[1] true, and
                            // the overlay shows only if tab 1 is current.
                            noData[event.position] = event.data == null || event.data.getRouteList() == null
                                    || event.data.getRouteList().isEmpty();
                            showNoData();
                        }
                    }
                }));
    }

    @Override
    public void loadData() {
        // Each call gives one fix or one error, since the listener stops the client on either.
        mLocationClient.start();
    }

    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_location, null);
        ButterKnife.bind(this, view);
        map = mMapView.getMap();
        map.setMyLocationEnabled(true);
        map.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
                BitmapDescriptorFactory.fromResource(R.drawable.atv)));
        // A fix that arrived before the view existed could not be set on a map, so it is applied
        // here.
        if (locData != null) {
            map.setMyLocationData(locData);
        }
        map.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Waits for the map to load before centring at zoom 16 on the point stored by the
                // first fix.
                map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 16f));
            }
        });

        llSearch.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btn_mylocation.setOnClickListener(this);
        btnCustom.setOnClickListener(this);

        final String strGo = getString(R.string.weitie_go);
        final String strBack = getString(R.string.weitie_back);
        // Both tabs start from the same latLng; later moves reach them through setLatLng in
        // changeLocation, not by recreating them.
        lineFragments[LineFragment.LineType_GO] = LineFragment.create(LineFragment.LineType_GO, latLng);
        lineFragments[LineFragment.LineType_BACK] = LineFragment.create(LineFragment.LineType_BACK, latLng);
        // getChildFragmentManager because the pages are nested in this fragment; getItem hands out
        // the prebuilt fragments, so the array keeps the references changeLocation updates.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return lineFragments[position];
            }

            @Override
            public int getCount() {
                return lineFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Any position other than LineType_GO gets the return title.
                return position == LineFragment.LineType_GO ? strGo : strBack;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // The overlay is shared by both tabs, so each page change recomputes it from that tab's
        // noData entry.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNoData();
            }
        });
        // Before any NearBusStationEvent both noData entries are false, so the overlay starts
        // hidden.
        showNoData();
        return view;
    }

    private void showNoData() {
        // flNoData is unset before the view is bound, so an earlier event only records noData, and
        // viewPager is read only after this check.
        if (flNoData != null) {
            // With tab 0 current and noData {false, true} the overlay is hidden; switching to tab
            // 1 shows it.
            flNoData.setVisibility(noData[viewPager.getCurrentItem()] ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Moves the map to the picked place, marks it, and reloads both line lists for it.
     */
    private void changeLocation(LatLng point) {
        // Stored first so the point is kept even when the map is not there yet.
        latLng = point;
        if (map != null) {
            // clear() drops earlier markers, so only the latest place keeps one.
            map.clear();
            // Anchor 0.5/0.5 centres the icon on the point.
            map.addOverlay(new MarkerOptions().position(point).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_overlay)));
            map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16f));
        }
        // Entries stay null until createLoadedView fills the array, hence the check.
        for (LineFragment fragment : lineFragments) {
            if (fragment != null) {
                fragment.setLatLng(point);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == llSearch || v == btnSearch) {
            Intent intent = new Intent(mContext, WTSelectedLocationActivity.class);
            // The chosen place comes back as a SelectedLocationEvent with this type, handled in
            // initData.
            intent.putExtra("type", WTSelectedLocationActivity.Near_Location);
            startActivity(intent);
        } else if (v == btn_mylocation) {
            // With a fix in hand the map returns to it at once; without one, starting the client
            // lets the listener make the move when a fix arrives.
            if (locData != null) {
                changeLocation(new LatLng(locData.latitude, locData.longitude));
            } else {
                mLocationClient.start();
            }
        } else if (v == btnCustom) {
            Intent intent = new Intent(mContext, WeiTieActivity.class);
            intent.putExtra("type", 3);
            startActivity(intent);
        }
    }

    private void initLocationClient() {
        mLocationClient = new LocationClient(mContext);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only these three types are treated as failure.
                int type = location.getLocType();
                if (type == BDLocation.TypeServerError || type == BDLocation.TypeNetWorkException
                        || type == BDLocation.TypeCriteriaException) {
                    // Stopped on failure too, so the client does not keep retrying at the scan
                    // interval.
                    mLocationClient.stop();
                    // Once the lists are shown a failed fix leaves them as they are.
                    if (mMapView == null) {
                        setErrorText(getString(R.string.network_connection_error));
                        showView(3);
                    }
                    return;
                }
                // Stopped after one fix even though setScanSpan asks for one every 2000 ms;
                // another fix needs another start.
                mLocationClient.stop();
                // The fix's radius becomes the accuracy circle of the my-location dot.
                locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                // Before the view exists only the point is stored, for createLoadedView to centre
                // on and hand to both tabs.
                if (mMapView == null) {
                    latLng = point;
                    showView(5);
                } else {
                    // Moves the dot, then the map and both lists, to the new point.
                    map.setMyLocationData(locData);
                    changeLocation(point);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll asks for Baidu's own coordinates, the system the Baidu map draws in, so points go
        // to the map unconverted.
        option.setCoorType("bd09ll");
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs its lifecycle calls forwarded; the null check covers the time before the
        // view is built.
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

    @Override
    public void onDestroy() {
        // Stopped first so no late fix reaches a map that is being destroyed.
        mLocationClient.stop();
        if (mMapView != null) {
            // Turns off the location layer while the map still exists, before MapView.onDestroy.
            map.setMyLocationEnabled(false);
            mMapView.onDestroy();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
