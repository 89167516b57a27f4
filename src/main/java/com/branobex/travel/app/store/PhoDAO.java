/*
 * Turns every row of the route table into a RouteItem, reading each column by name through the
 * PhoDBHelper.TTRAVEL_ROUTE constants.
 */
package com.branobex.travel.app.store;

import android.database.Cursor;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.store.PhoDBHelper.TTRAVEL_ROUTE;
import com.branobex.travel.core.bean.RouteItem;

import java.util.ArrayList;
import java.util.List;

/** Reads the routes kept in the app database (PhoDBHelper). */
public class PhoDAO {
    /**
     * Created with the DAO; each query asks it for the database.
     */
    private final PhoDBHelper helper;

    public PhoDAO(TravelApplication application) {
        helper = new PhoDBHelper(application);
    }

    /** Every stored route, in the order stored. */
    public List<RouteItem> queryAllRouteList() {
        List<RouteItem> list = new ArrayList<>();
        // Null columns, selection and grouping return every row with every column, ordered by _ID
        // ascending.
        Cursor c = helper.getWritableDatabase().query(TTRAVEL_ROUTE.TABLE_NAME, null, null, null, null, null, TTRAVEL_ROUTE._ID);
        try {
            while (c.moveToNext()) {
                RouteItem item = new RouteItem();
                // Columns are looked up by name, so their order in the table does not matter.
                item.setId(c.getString(c.getColumnIndex(TTRAVEL_ROUTE.ROUTE_ID)));
                item.setRouteName(c.getString(c.getColumnIndex(TTRAVEL_ROUTE.ROUTE_NAME)));
                item.setFirstTime(c.getString(c.getColumnIndex(TTRAVEL_ROUTE.FIRST_TIME)));
                item.setLastTime(c.getString(c.getColumnIndex(TTRAVEL_ROUTE.LAST_TIME)));
                item.setRouteMapImg(c.getString(c.getColumnIndex(TTRAVEL_ROUTE.ROUTE_MAP_IMG)));
                item.setRouteStationImg(c.getString(c.getColumnIndex(TTRAVEL_ROUTE.ROUTE_STATION_IMG)));
                item.setStatus(c.getInt(c.getColumnIndex(TTRAVEL_ROUTE.STATUS)));
                item.setRouteSeq(c.getInt(c.getColumnIndex(TTRAVEL_ROUTE.ROUTE_SEQ)));
                list.add(item);
            }
        } finally {
            // Closed in finally, so a failure while reading a row still releases the cursor.
            c.close();
        }
        return list;
    }
}
