/*
 * Pairs the named stations of a line with a list of points that trace its course. Stations carry
 * double coordinates, while course points keep lat and lon as strings, so a caller must parse the
 * latter before using them as numbers.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** A line drawn on the map: its stations and its course. */
public class RouteStationAll implements Serializable {
    private List<RouteStationsEntity> routeStations;
    private List<RouteCoordinatesEntity> routeCoordinates;

    public List<RouteStationsEntity> getRouteStations() {
        return routeStations;
    }

    public List<RouteCoordinatesEntity> getRouteCoordinates() {
        return routeCoordinates;
    }

    public static class RouteCoordinatesEntity implements Serializable {
        /**
         * Strings here, unlike the doubles in RouteStationsEntity; parsing fails if the text is
         * not a number.
         */
        private String lat;
        private String lon;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }

    public static class RouteStationsEntity implements Serializable {
        private String stationName;
        private double latitude;
        private double longitude;

        public String getStationName() {
            return stationName;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
