/*
 * Parses a paged route list response: parserContent reads the "data" object, turns each element of
 * its "result" array into a RouteItem, and records the paging counters in a PageInfo. Callers read
 * the outcome afterwards through getRouteItemList and getPageInfo, so both return null until a
 * response with a "data" object has been parsed.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteListHandler extends ACheckableJsonParser {

    /**
     * Stays null when "result" is missing or empty, since the list is only created for a non-empty
     * array; callers get null rather than an empty list.
     */
    private List<RouteItem> routeItemList;

    private PageInfo pageInfo;

    @Override
    protected void parserContent (JSONObject content) throws Exception {
        final JSONObject jsonObject = content.optJSONObject("data");

        if (jsonObject != null) {
            final JSONArray jsonArray = jsonObject.optJSONArray("result");
            if (jsonArray != null && jsonArray.length() > 0) {
                routeItemList = new ArrayList<>();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    final RouteItem routeItem = new RouteItem();
                    // optLong yields 0 for a missing id, so such a route gets the id "0".
                    routeItem.setId(String.valueOf(item.optLong("id")));
                    routeItem.setStatus(item.optInt("status"));
                    routeItem.setRouteMapImg(item.optString("routeMapImg"));
                    routeItem.setRouteStationImg(item.optString("routeStationImg"));
                    routeItem.setFirstTime(item.optString("firstTime"));
                    routeItem.setLastTime(item.optString("lastTime"));
                    routeItem.setRouteSeq(item.optInt("routeSeq"));
                    routeItem.setRouteName(item.optString("routeName"));
                    routeItem.setDetailUrl(item.optString("detailUrl"));
                    routeItem.setStartStationName(item.optString("startStationName"));
                    routeItem.setEndStationName(item.optString("endStationName"));
                    routeItem.setType(item.optInt("type"));
                    // The direction is taken from the "typeStr" key, while the numeric "type" goes
                    // to setType above.
                    routeItem.setDirection(item.optString("typeStr"));
                    routeItem.setIsFollow(item.optInt("isFollow"));
                    routeItemList.add(routeItem);
                }
            }

            // Built whenever "data" exists, even with no results, and missing counters read as 0;
            // pageNo becomes the page index, totalPages the page count and totalCount the record
            // count.
            pageInfo = new PageInfo();
            pageInfo.setPageIndex(jsonObject.optInt("pageNo"));
            pageInfo.setPageNum(jsonObject.optInt("totalPages"));
            pageInfo.setRecordNum(jsonObject.optInt("totalCount"));
            pageInfo.setPageSize(jsonObject.optInt("pageSize"));

        }
    }

    public List<RouteItem> getRouteItemList() {
        return routeItemList;
    }

    @Override
    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
