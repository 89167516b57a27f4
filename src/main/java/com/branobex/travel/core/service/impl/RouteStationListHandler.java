/*
 * Parses the "data" array of a route's station list into RouteStationItem objects, attaching a
 * RouteVehicleItem to a station when it carries a nested "routeVehicleInfo" object. The result is
 * read through getRouteStationItemList, which is null until a "data" array has been parsed.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.core.bean.RouteVehicleItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteStationListHandler extends ACheckableJsonParser {

    private List<RouteStationItem> routeStationItemList;


    @Override
    protected void parserContent (JSONObject content) throws Exception {
        final JSONArray jsonArray = content.optJSONArray("data");
        if (jsonArray != null) {
            // No length check here, so an empty "data" array gives an empty list rather than null.
            routeStationItemList = new ArrayList<>();
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject item = jsonArray.optJSONObject(i);

                final RouteStationItem routeItem = new RouteStationItem();
                routeItem.setId(String.valueOf(item.optLong("id")));
                routeItem.setType(item.optInt("type"));
                routeItem.setFlag(item.optInt("flag"));
                // Missing numeric keys default to 0 for optInt and optLong and to NaN for
                // optDouble.
                routeItem.setDistance(item.optDouble("distance"));
                routeItem.setLat(item.optDouble("latitude"));
                routeItem.setLon(item.optDouble("longitude"));
                routeItem.setStationName(item.optString("stationName"));
                routeItem.setStationContent(item.optString("stationContent"));
                routeItem.setRouteSeq(item.optInt("routeSeq"));
                routeItem.setRouteName(item.optString("routeName"));
                // getString throws JSONException when "detailUrl" is absent, ending the parse with
                // the list holding only the stations read so far.
                routeItem.setDetailUrl(item.getString("detailUrl"));

                final JSONObject vehicleJson = item.optJSONObject("routeVehicleInfo");
                // Stations without vehicle data get no vehicle set, so that field is left at the
                // item's default.
                if (vehicleJson != null) {
                    final RouteVehicleItem vehicleItem = new RouteVehicleItem();
                    vehicleItem.setId(String.valueOf(vehicleJson.optLong("id")));
                    vehicleItem.setDistance(vehicleJson.optDouble("distance"));
                    vehicleItem.setFlag(vehicleJson.optInt("flag"));
                    // The vehicle position uses the "latitude" and "longitude" keys, whereas the
                    // vehicle list response reads "latDouble" and "lonDouble".
                    vehicleItem.setLat(vehicleJson.optDouble("latitude"));
                    vehicleItem.setLon(vehicleJson.optDouble("longitude"));
                    vehicleItem.setRouteSeq(vehicleJson.optInt("routeSeq"));
                    vehicleItem.setDirection(vehicleJson.optInt("direction"));
                    vehicleItem.setBusLine(vehicleJson.optInt("busLine"));
                    vehicleItem.setStartFag(vehicleJson.optInt("startFag"));
                    vehicleItem.setStartStation(vehicleJson.optString("startStation"));
                    vehicleItem.setEndStation(vehicleJson.optString("endStation"));
                    vehicleItem.setVehicleNo(vehicleJson.optString("vehicleNo"));
                    routeItem.setRouteVehicleItem(vehicleItem);
                }
                routeStationItemList.add(routeItem);
            }
        }
    }

    public List<RouteStationItem> getRouteStationItemList() {
        return routeStationItemList;
    }
}
