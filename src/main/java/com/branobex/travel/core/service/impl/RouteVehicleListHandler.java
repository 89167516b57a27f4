/*
 * Parses the vehicles running on a route from the "routeVehicleInfos" array inside "data", giving
 * each vehicle the list of lat/lon points from its "splitList" array. getRouteVehicleItemList
 * returns the result, which stays null when "data" or the array is missing or the array is empty.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.RouteLatLngItem;
import com.branobex.travel.core.bean.RouteVehicleItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteVehicleListHandler extends ACheckableJsonParser {

    private List<RouteVehicleItem> routeVehicleItemList;


    @Override
    protected void parserContent (JSONObject content) throws Exception {
        final JSONObject jsonObject = content.optJSONObject("data");

        if (jsonObject != null) {
            final JSONArray jsonArray = jsonObject.optJSONArray("routeVehicleInfos");
            // An empty array is treated like a missing one, leaving the list null instead of
            // empty.
            if (jsonArray != null && jsonArray.length() > 0) {
                routeVehicleItemList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject vehicleJson = jsonArray.optJSONObject(i);
                    final RouteVehicleItem vehicleItem = new RouteVehicleItem();
                    // A missing id reads as 0 and becomes the string "0".
                    vehicleItem.setId(String.valueOf(vehicleJson.optLong("id")));
                    vehicleItem.setDistance(vehicleJson.optDouble("distance"));
                    vehicleItem.setFlag(vehicleJson.optInt("flag"));
                    // Coordinates come from "latDouble" and "lonDouble"; when either is missing,
                    // optDouble gives NaN.
                    vehicleItem.setLat(vehicleJson.optDouble("latDouble"));
                    vehicleItem.setLon(vehicleJson.optDouble("lonDouble"));
                    vehicleItem.setRouteSeq(vehicleJson.optInt("routeSeq"));
                    vehicleItem.setDirection(vehicleJson.optInt("direction"));
                    vehicleItem.setBusLine(vehicleJson.optInt("busLine"));
                    vehicleItem.setStartFag(vehicleJson.optInt("startFag"));
                    vehicleItem.setStartStation(vehicleJson.optString("startStation"));
                    vehicleItem.setEndStation(vehicleJson.optString("endStation"));
                    vehicleItem.setVehicleNo(vehicleJson.optString("vehicleNo"));
                    // Points are only attached when "splitList" holds at least one entry;
                    // otherwise setRouteLatLngItemList is never called for this vehicle.
                    final JSONArray latLngArray = vehicleJson.optJSONArray("splitList");
                    if (latLngArray != null && latLngArray.length() > 0) {
                        List<RouteLatLngItem> routeLatLngItemList = new ArrayList<>();
                        int size = latLngArray.length();
                        for (int j = 0; j < size; j++) {
                            JSONObject item = latLngArray.optJSONObject(j);
                            final RouteLatLngItem latLngItem = new RouteLatLngItem();
                            latLngItem.setLat(item.optDouble("lat"));
                            // The point's "lon" value is stored through setLng.
                            latLngItem.setLng(item.optDouble("lon"));
                            routeLatLngItemList.add(latLngItem);
                        }
                        vehicleItem.setRouteLatLngItemList(routeLatLngItemList);
                    }
                    routeVehicleItemList.add(vehicleItem);
                }

            }
        }
    }

    public List<RouteVehicleItem> getRouteVehicleItemList() {
        return routeVehicleItemList;
    }

}
