/*
 * Wraps a RouteStation with its images. Each image url sits in its own one-field entity, so the
 * list holds RouteStationImgsEntity objects, not plain strings.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** A station with its pictures. */
public class StationDetail implements Serializable {
    private RouteStation routeStation;
    private List<RouteStationImgsEntity> routeStationImgs;

    public RouteStation getRouteStation() {
        return routeStation;
    }

    public List<RouteStationImgsEntity> getRouteStationImgs() {
        return routeStationImgs;
    }

    public static class RouteStationImgsEntity implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
