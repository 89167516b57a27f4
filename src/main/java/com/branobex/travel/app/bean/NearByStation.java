package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** Lines passing near a place. */
public class NearByStation implements Serializable {
    private List<RouteListEntity> routeList;

    public List<RouteListEntity> getRouteList() {
        return routeList;
    }

    /** A line; isFollow 1 when followed. */
    public static class RouteListEntity implements Serializable {
        private int routeSeq;
        private String routeName;
        private String startStationName;
        private String endStationName;
        private String firstTime;
        private String lastTime;
        private String remark;
        private int canReserve;
        private int isFollow;
        private String detailUrl;
        private String routeMapImg;

        public int getRouteSeq() {
            return routeSeq;
        }

        public String getRouteName() {
            return routeName;
        }

        public String getStartStationName() {
            return startStationName;
        }

        public String getEndStationName() {
            return endStationName;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getRemark() {
            return remark;
        }

        public int getCanReserve() {
            return canReserve;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getRouteMapImg() {
            return routeMapImg;
        }
    }
}
