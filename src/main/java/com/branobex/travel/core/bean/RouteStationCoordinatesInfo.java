/*
 * Pairs a route's station list with its coordinate list. Both are stored and returned by reference
 * and are null until set.
 */
package com.branobex.travel.core.bean;

import java.util.List;

public class RouteStationCoordinatesInfo {
    private List<RouteStationItem> routeStationItemList;
    /**
     * The field carries an m prefix that its accessors drop. Serializers that read fields see
     * mRouteCoordinateItemList, while bean tools see routeCoordinateItemList.
     */
    private List<RouteCoordinateItem> mRouteCoordinateItemList;

    public List<RouteStationItem> getRouteStationItemList() {
        return routeStationItemList;
    }

    public void setRouteStationItemList(List<RouteStationItem> routeStationItemList) {
        this.routeStationItemList = routeStationItemList;
    }

    public List<RouteCoordinateItem> getRouteCoordinateItemList() {
        return mRouteCoordinateItemList;
    }

    public void setRouteCoordinateItemList(List<RouteCoordinateItem> routeCoordinateItemList) {
        mRouteCoordinateItemList = routeCoordinateItemList;
    }
}
