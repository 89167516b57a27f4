/*
 * Describes one vehicle: its number, an int type, its position as latDouble/lonDouble, an int
 * direction, and splitList, an ordered list of lat/lon points. Getters only; the nested point type
 * is Serializable so the whole object can be serialized.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** A bus on a line with its position and the course it drives next. */
public class RouteVehicleInfo implements Serializable {
    private String vehicleNo;
    private int type;
    private double latDouble;
    private double lonDouble;
    private int direction;
    private List<SplitListEntity> splitList;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public int getType() {
        return type;
    }

    public double getLatDouble() {
        return latDouble;
    }

    public double getLonDouble() {
        return lonDouble;
    }

    public int getDirection() {
        return direction;
    }

    public List<SplitListEntity> getSplitList() {
        return splitList;
    }

    public static class SplitListEntity implements Serializable {
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
