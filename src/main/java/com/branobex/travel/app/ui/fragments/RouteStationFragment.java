/*
 * Shows the station list of one bus route. newInstance packs the route item and vehicle number
 * into the arguments and onCreate reads them back. onCreateView builds or reuses a
 * BusRouteDetailList and hands it a task mark from the module's pool, keyed by the route sequence,
 * 0 and the vehicle number.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.bus.BusRouteDetailList;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.task.mark.RouteStationTaskMark;
import com.branobex.travel.ui.fragments.MBaseFragment;

public class RouteStationFragment extends MBaseFragment<TravelApplication> {
    private BusRouteDetailList busList;
    private RouteItem routeItem;
    private String vehicleNo;

    /**
     * The route and vehicle number travel in the argument bundle, which the framework keeps when
     * it re-creates the fragment; these keys must match the ones read in onCreate.
     */
    public static RouteStationFragment newInstance(RouteItem item, String vehicleNo) {
        Bundle bundle = new Bundle();
        RouteStationFragment fragment = new RouteStationFragment();
        bundle.putSerializable("route_item", item);
        bundle.putString("vehicleNo", vehicleNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.routeItem = (RouteItem) getArguments().getSerializable("route_item");
        this.vehicleNo = getArguments().getString("vehicleNo");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list view is made once per fragment instance and reused when the view is re-created,
        // but the task mark is still fetched and bound again on every call.
        if (this.busList == null) {
            this.busList = new BusRouteDetailList(this.mHostActivity, this.routeItem);
        }
        RouteStationTaskMark routeStationTaskMark = this.imContext.getTravelModule().getTaskMarkPool().getRouteStationTaskMark(this.routeItem.getRouteSeq(), 0, this.vehicleNo);
        this.busList.initLoadableView(routeStationTaskMark);
        return this.busList;
    }
}
