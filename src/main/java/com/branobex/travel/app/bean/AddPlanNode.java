/*
 * Holds a destination's name and coordinates; getPlanNode builds a fresh LatLng (latitude first)
 * and wraps it as a route-search PlanNode on each call.
 */
package com.branobex.travel.app.bean;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;

/**
 * Description: yi买车- 目的地实体类
 * File：AddPlanNode.java
 */
public class AddPlanNode {
    public double addrLat;
    public double addrLon;
    public String addr;

    public AddPlanNode(String addr, double addrLat, double addrLon) {
        this.addr = addr;
        this.addrLat = addrLat;
        this.addrLon = addrLon;
    }

    public PlanNode getPlanNode() {
        return PlanNode.withLocation(new LatLng(addrLat, addrLon));
    }
}
