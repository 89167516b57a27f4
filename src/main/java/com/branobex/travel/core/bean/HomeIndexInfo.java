/*
 * Bundles four nested parts into one object: a notice with a show flag, content and display time,
 * an article, a ticket summary and route info. Each part is a non-static inner class, so its
 * instances refer to an enclosing HomeIndexInfo, and none of the inner classes implements
 * Serializable itself.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;

public class HomeIndexInfo implements Serializable{

    public NoticeInfo notice;
    public ArticleInfo article;
    public TicketInfo ticket;
    public RouteInfo routeInfo;
    public class NoticeInfo{
        public boolean show;
        public String content;
        public int showTime;
    }

    public class ArticleInfo{

        public String titleImg;
        public String isTop;
        public String createTime;
        public String seq;
        public String isDelete;
        public String content;
        public String type;
        public String title;
        /**
         * isCollect is an int here, while the other article flags are Strings.
         */
        public int isCollect;
        public String isRecommend;
        public long id;
        public String memo;
    }
    public class TicketInfo{

        public String introduce;
        public String titleImg;
        public String name;
        public long id;
        public double startPrice;
    }
    public class RouteInfo{

        public String routeName;
        public int type;
        public int busLine;
        public String busLineStr;
        public String endStation;
        public String vehicleNo;
        public String startStation;
        public String stationImg;
        public int routeSeq;
    }
}
