/*
 * Serializable holder of a breakfast flag and a list of RouteStation entries.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteStationNew implements Serializable{

    /**
     * 是否有早餐
     */
    private int isBreakfast;

    private List<RouteStation> list;

    public int getIsBreakfast() {
        return isBreakfast;
    }

    public void setIsBreakfast(int isBreakfast) {
        this.isBreakfast = isBreakfast;
    }

    /**
     * Never returns null. When the list is unset it returns a fresh empty list, so anything added
     * to that list is not stored.
     */
    public List<RouteStation> getList() {
        return list==null?new ArrayList<RouteStation>():list;
    }

    public void setList(List<RouteStation> list) {
        this.list = list;
    }
}
