package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** Lines passing near a place. */
public class NearByStation implements Serializable {
    private List<RouteListEntity> routeList;

    public List<RouteListEntity> getRouteList() {
        return routeList;
    }

    /** A line near the place: the fields of a Route. */
    public static class RouteListEntity extends Route {
    }
}
