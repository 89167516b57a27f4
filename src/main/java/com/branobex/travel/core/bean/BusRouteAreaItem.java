/*
 * Carries one route area with its code, name, type and text timestamps, plus a list of child areas
 * of the same shape, all set through public fields.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;
import java.util.List;

public class BusRouteAreaItem  implements Serializable {

    public String code;
    public String name;
    public int type;
    public String createTime;
    public String updateTime;
    public String remark1;
    public String remark2;
    public String remark3;
    public long id;

    public List<AreaSubItem> sonList;

    /**
     * This is a non-static inner class, so each instance holds a hidden reference to its enclosing
     * BusRouteAreaItem.
     */
    public class AreaSubItem implements Serializable{

        public String code;
        public String name;
        public int type;
        public String createTime;
        public String updateTime;
        public String remark1;
        public String remark2;
        public String remark3;
        public long id;
    }
}
