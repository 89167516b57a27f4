/*
 * Converts the "data" array of a shuttle schedule response into RouteScheduleItem objects, which
 * getRouteScheduleItemList then returns.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 班车信息列表处理类
 */
public class RouteScheduleListHandler extends ACheckableJsonParser {

    private List<RouteScheduleItem> routeScheduleItemList;


    @Override
    protected void parserContent (JSONObject content) throws Exception {
        JSONArray jsonArray = content.optJSONArray("data");
        // An empty array still yields an empty list; only a missing or non-array "data" leaves the
        // list null.
        if (jsonArray != null) {
            routeScheduleItemList = new ArrayList<>();
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Elements that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                if (jsonObject != null) {
                    final RouteScheduleItem routeScheduleItem = new RouteScheduleItem();
                    // The id is the element's position in the array, e.g. "0", "1", "2", so it is
                    // only unique within one response.
                    routeScheduleItem.setId(String.valueOf(i));
                    routeScheduleItem.setArrivalTime(jsonObject.optString("arrivalTime"));
                    routeScheduleItem.setDepartureTime(jsonObject.optString("departureTime"));
                    routeScheduleItem.setEndStationName(jsonObject.optString("endStationName"));
                    routeScheduleItem.setRouteCode(jsonObject.optString("routeCode"));
                    routeScheduleItem.setStartStationName(jsonObject.optString("startStationName"));
                    // optInt returns 0 when isRun is absent.
                    routeScheduleItem.setIsRun(jsonObject.optInt("isRun"));
                    routeScheduleItem.setVehicleNo(jsonObject.optString("vehicleNo"));
                    routeScheduleItem.setRouteName(jsonObject.optString("routeName"));
                    routeScheduleItem.setName(jsonObject.optString("name"));// 班车类型名称
                    // Only an isGz value of 1 marks the schedule as followed; 0, any other number
                    // or a missing key gives false.
                    routeScheduleItem.setFollowed(jsonObject.optInt("isGz") == 1);// 是否被关注
                    routeScheduleItem.setVehicleModel(jsonObject.optInt("vehicleModel"));
                    routeScheduleItemList.add(routeScheduleItem);
                }
            }
        }

    }

    public List<RouteScheduleItem> getRouteScheduleItemList() {
        return routeScheduleItemList;
    }
}
