/*
 * Describes one point on a route: latitude and longitude as doubles, plus a name, remarks, two
 * sequence numbers and a type code. Only the coordinates and the id have getters; the other fields
 * are filled through setters that assign without checks.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class RouteCoordinateItem implements IInfo {
    /**
     * Both coordinates stay 0.0 until set, so an item never given a position reads as the point 0,
     * 0.
     */
    private double lat;
    private double lon;
    private String createTime;
    private String id;
    private String name;
    private String remark1;
    private String remark2;
    /**
     * The route sequence and the point's own sequence are separate ints, and each is 0 until set.
     */
    private int routeSeq;
    private int seq;
    private int type;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setRouteSeq(int routeSeq) {
        this.routeSeq = routeSeq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setType(int type) {
        this.type = type;
    }
}
