/*
 * Wraps one list of vehicle items behind a getter and setter. The list is stored and returned by
 * reference and is null until set.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;
import java.util.List;

public class RouteRealTimePositionInfo implements Serializable {
    private List<RouteVehicleItem> routeVehicleItemList;

    public List<RouteVehicleItem> getRouteVehicleItemList() {
        return routeVehicleItemList;
    }

    public void setRouteVehicleItemList(List<RouteVehicleItem> routeVehicleItemList) {
        this.routeVehicleItemList = routeVehicleItemList;
    }
}
