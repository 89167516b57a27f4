/*
 * Reads the result of placing a hotel booking from the "data" object into a TravelHotelOrderInfo
 * whose fields are assigned directly; getTravelHotelOrderInfo returns null when no "data" object
 * was present.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.TravelHotelOrderInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

/**
 * 酒店预订下单成功返回的数据处理类
 */
public class TravelHotelOrderHandler extends ACheckableJsonParser {

    private TravelHotelOrderInfo mTravelHotelOrderInfo;

    @Override
    protected void parserContent (JSONObject content) throws Exception {

        final JSONObject jsonObject = content.optJSONObject("data");

        if (jsonObject != null) {
            mTravelHotelOrderInfo = new TravelHotelOrderInfo();
            mTravelHotelOrderInfo.orderNo = jsonObject.optString("orderNo");
            // A missing total becomes NaN and a missing type becomes 0.
            mTravelHotelOrderInfo.totalMoney = jsonObject.optDouble("totalMoney");
            mTravelHotelOrderInfo.type = jsonObject.optInt("type");
        }
    }

    public TravelHotelOrderInfo getTravelHotelOrderInfo() {
        return mTravelHotelOrderInfo;
    }
}
