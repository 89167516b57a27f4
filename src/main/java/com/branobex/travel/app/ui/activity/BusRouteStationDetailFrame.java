/*
 * Shows the details of one route station taken from the launching intent's "station" extra, using
 * a loadable detail view fed by a station detail task mark. The activity's resume, pause and
 * destroy callbacks are passed on to that view.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.bus.BusRouteStationDetailView;
import com.branobex.travel.core.bean.RouteStationItem;

public class BusRouteStationDetailFrame extends BaseActivity {

    @Bind(R.id.detail_view)
    BusRouteStationDetailView detailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_route_station_detail_frame);
        // Binding must follow setContentView so that detailView can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        RouteStationItem routeStationItem = (RouteStationItem) getIntent().getSerializableExtra("station");
        detailView.setRouteStationItem(routeStationItem);
        detailView.initLoadableView(imContext.getTravelModule().getTaskMarkPool()
                .createBusRouteStationDetailTaskMark());

    }

    @Override
    protected void onResume() {
        // In resume, pause and destroy alike, detailView receives the callback before the base
        // activity runs its own handling.
        detailView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        detailView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        detailView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_bus_route_station_detail);
    }
}
