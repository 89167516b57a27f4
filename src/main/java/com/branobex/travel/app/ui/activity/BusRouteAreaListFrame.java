/*
 * Shows the bus route area list by binding the area view after setting the layout and starting its
 * load with a new route-area-list task mark.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.bus.BusRouteAreaTypeView;

public class BusRouteAreaListFrame  extends BaseActivity {

    @Bind(R.id.bus_route_area_view)
    BusRouteAreaTypeView busRouteAreaView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_route_area_frame);
        ButterKnife.bind(this);
        busRouteAreaView.initLoadableView(imContext.getTravelModule().getTaskMarkPool().createRouteAreaListTaskMark());
    }

}
