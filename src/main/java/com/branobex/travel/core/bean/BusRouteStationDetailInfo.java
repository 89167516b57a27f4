/*
 * Holds one route station's detail (name, content, coordinates, vehicle info and route position)
 * plus its list of station images. Neither the outer class nor its two inner types implement
 * Serializable.
 */
package com.branobex.travel.core.bean;

import java.util.List;

public class BusRouteStationDetailInfo {
        public RouteStationInfo routeStation;

    public List<RouteStationImageItem> routeStationImgs;

    public class RouteStationInfo{
            public long id;
            public String stationName;
            public String stationImg;
            public String stationContent;
            public double longitude;
            public double latitude;
            public RouteVehicleItem routeVehicleInfo;
        public String stationAddress;
        /**
         * gongLi is an int while distance below is a String, and nothing here relates the two.
         */
        public int gongLi;

        public String distance;
        public String routeName;
        public int routeSeq;
        public int stationSeq;
        public int type;
        public int flag;
    }
    public class RouteStationImageItem{
        public String remark3;
        public String remark2;
        public String remark1;
        public String imgUrl;
        public int stationId;
        public long id;
    }
}
