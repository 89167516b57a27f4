/*
 * Shows the stations of one route in a RouteStationFragment built from the intent's "route_item"
 * and "vehicleNo" extras. A timetable menu action opens the route's detail URL in a web frame
 * titled with the route name.
 */
package com.branobex.travel.app.ui.activity;

import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.BaseFragmentActivity;
import com.branobex.travel.app.ui.fragments.RouteStationFragment;
import com.branobex.travel.core.bean.RouteItem;

public class BusStationFrame extends BaseFragmentActivity {

    private RouteItem routeItem;

    @Override
    protected Fragment getContentFragment() {
        // routeItem is also kept in a field because handleTimeTable reads it later; it is set here
        // when the base class asks for the content fragment.
        routeItem = (RouteItem) getIntent().getSerializableExtra("route_item");
        String vehicleNo = getIntent().getStringExtra("vehicleNo");
        return RouteStationFragment.newInstance(routeItem, vehicleNo);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_route_detail);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bus_timetable, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        // The timetable item is consumed here; any other item is left to the base class.
        if (id == R.id.action_bus_timetable) {
            handleTimeTable();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected boolean isShowService() {
        return false;
    }

    private void handleTimeTable() {
        // Without a route item the timetable action does nothing.
        if (routeItem != null) {
            imContext.getPhoManager().showWebFrame(routeItem.getDetailUrl(),
                    routeItem.getRouteName());
        }
    }
}
