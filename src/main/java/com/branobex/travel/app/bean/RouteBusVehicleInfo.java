/*
 * Tracks a vehicle's position as fixed coordinates plus an optional point list walked by a cursor.
 * nextPoint advances the cursor, and getLatLngWithPoints reads the point under it, falling back to
 * the fixed coordinates when there are no points.
 */
package com.branobex.travel.app.bean;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteBusVehicleInfo {

    public String vehicleNo;
    public double latDouble;
    public double lonDouble;
    public int direction;
    public List<RouteVehicleInfo.SplitListEntity> points;
    public int position;

    public RouteBusVehicleInfo(String aVehicleNo, double aLatDouble, double aLonDouble, int aDirection) {
        vehicleNo = aVehicleNo;
        latDouble = aLatDouble;
        lonDouble = aLonDouble;
        direction = aDirection;

        points = new ArrayList<>();
        position = 0;
    }

    /**
     * Stops at the last point: with 3 points, position 2 becomes 3 and is clamped back to 2. A
     * null or empty list resets it to 0.
     */
    public void nextPoint() {
        if (null != points && points.size() > 0) {
            position += 1;
            if (position >= points.size()) {
                position = points.size() - 1;
            }
        } else {
            position = 0;
        }
    }

    public LatLng getLatLngWithPoints() {
        LatLng temp;
        if (null != points && points.size() > 0) {
            // Clamps again in case points shrank after the last nextPoint.
            if (position >= points.size()) {
                position = points.size() - 1;
            }
            RouteVehicleInfo.SplitListEntity entity = points.get(position);
            temp = new LatLng(entity.getLat(), entity.getLon());
        } else {
            temp = new LatLng(latDouble, lonDouble);
        }
        return temp;
    }
}
