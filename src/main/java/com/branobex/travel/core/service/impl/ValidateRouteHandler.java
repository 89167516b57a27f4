/*
 * Reads from "data" whether a route can be reserved today, exposed by isCanReserveToday.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

/**
 * 线路验证处理器
 */
public class ValidateRouteHandler extends ACheckableJsonParser {

    private boolean isCanReserveToday;

    @Override
    protected void parserContent (JSONObject content) throws Exception {

        final JSONObject jsonObject = content.optJSONObject("data");

        if (jsonObject != null) {
            String canStr = jsonObject.optString("isCanReserveToday");
            // optString turns a number into its text, so both 1 and "1" give true, and any other
            // value or a missing key gives false; without "data" the flag keeps its previous
            // value, false on a new handler.
            if ("1".equals(canStr)) {
                isCanReserveToday = true;
            } else {
                isCanReserveToday = false;
            }
        }
    }


    public boolean isCanReserveToday() {
        return isCanReserveToday;
    }
}
