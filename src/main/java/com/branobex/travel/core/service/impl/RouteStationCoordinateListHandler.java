/*
 * Parses a route's stations and its path coordinates from the "data" object into two lists and
 * wraps both in a RouteStationCoordinatesInfo exposed by getStationCoordinatesInfo. Stations come
 * from "routeStations" and path points from "routeCoordinates"; each list is built independently,
 * so either can be null inside the info object when its array is absent, while an empty array
 * gives an empty list.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.RouteCoordinateItem;
import com.branobex.travel.core.bean.RouteStationCoordinatesInfo;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteStationCoordinateListHandler extends ACheckableJsonParser {

    private List<RouteStationItem> routeStationItemList;
    private List<RouteCoordinateItem> mRouteCoordinateItemList;

    /**
     * Null until a response containing a "data" object has been parsed.
     */
    private RouteStationCoordinatesInfo mStationCoordinatesInfo;


    @Override
    protected void parserContent (JSONObject content) throws Exception {
        final JSONObject jsonObject = content.optJSONObject("data");

        if (jsonObject != null) {
            final JSONArray jsonArray = jsonObject.optJSONArray("routeStations");
            if (jsonArray != null) {
                routeStationItemList = new ArrayList<>();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject item = jsonArray.optJSONObject(i);

                    final RouteStationItem routeItem = new RouteStationItem();
                    // A missing id reads as 0 and becomes "0".
                    routeItem.setId(String.valueOf(item.optLong("id")));
                    routeItem.setType(item.optInt("type"));
                    routeItem.setFlag(item.optInt("flag"));
                    // optDouble returns NaN for a missing distance, latitude or longitude, so
                    // those fields hold NaN rather than 0.
                    routeItem.setDistance(item.optDouble("distance"));
                    // Stations use the "latitude" and "longitude" keys, unlike the "lat" and "lon"
                    // keys of the path coordinates below.
                    routeItem.setLat(item.optDouble("latitude"));
                    routeItem.setLon(item.optDouble("longitude"));
                    routeItem.setStationName(item.optString("stationName"));
                    routeItem.setStationContent(item.optString("stationContent"));
                    routeItem.setRouteSeq(item.optInt("routeSeq"));
                    routeItem.setRouteName(item.optString("routeName"));
                    // getString, unlike the opt calls, throws JSONException when "detailUrl" is
                    // absent, which ends the parse before the info object is built.
                    routeItem.setDetailUrl(item.getString("detailUrl"));
                    routeStationItemList.add(routeItem);
                }
            }


            final JSONArray coordinatesArray = jsonObject.optJSONArray("routeCoordinates");

            if (coordinatesArray != null) {
                mRouteCoordinateItemList = new ArrayList<>();
                int size = coordinatesArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject item = coordinatesArray.optJSONObject(i);

                    final RouteCoordinateItem routeItem = new RouteCoordinateItem();

                    routeItem.setId(String.valueOf(item.optLong("id")));
                    routeItem.setType(item.optInt("type"));
                    routeItem.setLat(item.optDouble("lat"));
                    routeItem.setLon(item.optDouble("lon"));
                    routeItem.setRouteSeq(item.optInt("routeSeq"));
                    routeItem.setCreateTime(item.optString("createTime"));
                    routeItem.setName(item.optString("name"));
                    routeItem.setRemark1(item.optString("remark1"));
                    routeItem.setRemark2(item.optString("remark2"));
                    routeItem.setSeq(item.optInt("seq"));
                    mRouteCoordinateItemList.add(routeItem);
                }
            }

            // Both lists are attached by reference, so the info object and the handler's list
            // fields share the same list instances.
            mStationCoordinatesInfo = new RouteStationCoordinatesInfo();
            mStationCoordinatesInfo.setRouteCoordinateItemList(mRouteCoordinateItemList);
            mStationCoordinatesInfo.setRouteStationItemList(routeStationItemList);
        }
    }

    public RouteStationCoordinatesInfo getStationCoordinatesInfo() {
        return mStationCoordinatesInfo;
    }
}
