/*
 * Turns org.json arrays into view-spot beans, each with its nested spec list built by parseSpecs.
 * Fields are read with the opt methods, so a missing key yields a default instead of an error: 0
 * for numbers, an empty string for strings and NaN for optDouble. Both methods return an empty
 * list, never null, when the array is null or empty.
 */
package com.branobex.travel.core.util;

import com.branobex.travel.core.bean.TravelSpecItem;
import com.branobex.travel.core.bean.TravelViewSpotItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TravelParserUtil {

    public static List<TravelViewSpotItem> parseTravelViewSpotList(JSONArray data)
    {
        List<TravelViewSpotItem> travelViewSpotItemList = new ArrayList<>();
        if(data != null && data.length() > 0)
        {
            int dataSize = data.length();
            for(int i = 0; i < dataSize; ++i)
            {
                JSONObject itemObject = data.optJSONObject(i);
                TravelViewSpotItem item = new TravelViewSpotItem();
                // A missing id becomes 0 through optLong, so the stored id is the string "0".
                item.setId(String.valueOf(itemObject.optLong("id")));
                // Cents to yuan, so a startPrice of 1999 is stored as 19.99.
                item.setStartPrice(itemObject.optInt("startPrice")/100d);
                item.setAddress(itemObject.optString("address"));
                item.setBuyLimit(itemObject.optInt("buyLimit"));
                item.setCreateTime(itemObject.optString("createTime"));
                item.setName(itemObject.optString("name"));
                item.setNotice(itemObject.optString("notice"));
                item.setDestroyUserId(itemObject.optInt("destroyUserId"));
                item.setEffectiveEndDate(itemObject.optString("effectiveEndDate"));
                item.setEffectiveStartDate(itemObject.optString("effectiveStartDate"));
                item.setTelephone(itemObject.optString("telephone"));
                item.setDetailUrl(itemObject.optString("detailUrl"));
                item.setHeadImg(itemObject.optString("headImg"));
                item.setIntroduce(itemObject.optString("introduce"));
                // Every item from this method gets the view-spot kind, and the same kind is passed
                // down to its specs.
                item.setViewType(TravelConstants.TRAVEL_ITEM_VIEWSPOT);
                // The response keys are "longitude" and "latitude", not the "lon" and "lat" used
                // in request bodies. A missing key gives NaN.
                item.setLon(itemObject.optDouble("longitude"));
                item.setLat(itemObject.optDouble("latitude"));

                // A missing "specs" array yields null here, which parseSpecs turns into an empty
                // list.
                JSONArray dataArray = itemObject.optJSONArray("specs");
                List<TravelSpecItem> specItems = parseSpecs(dataArray, TravelConstants.TRAVEL_ITEM_VIEWSPOT);
                item.setTravelSpecItemList(specItems);

                travelViewSpotItemList.add(item);
            }
        }
        return  travelViewSpotItemList;
    }

    /**
     * viewType is written unchanged onto every spec, so the caller decides which TravelConstants
     * kind the specs belong to. Each spec carries both a view-spot id and a hotel id field.
     */
    public static List<TravelSpecItem> parseSpecs(JSONArray data, int viewType)
    {
        List<TravelSpecItem> travelSpecItemList = new ArrayList<>();
        if(data != null && data.length() > 0)
        {
            int dataSize = data.length();
            for(int i = 0; i < dataSize; ++i)
            {
                JSONObject itemObject = data.optJSONObject(i);
                TravelSpecItem item = new TravelSpecItem();
                // As for view spots, a missing id becomes the string "0".
                item.setId(String.valueOf(itemObject.optLong("id")));
                item.setName(itemObject.optString("name"));
                // price and oldPrice are cents turned to yuan, so 250 becomes 2.5.
                item.setPrice(itemObject.optInt("price")/100d);
                item.setViewSpotId(itemObject.optString("viewspotId"));
                item.setStock(itemObject.optInt("stock"));
                item.setHotelId(itemObject.optInt("hotelId"));
                // A missing oldPrice reads as 0 and is stored as 0.0.
                item.setOldPrice(itemObject.optInt("oldPrice")/100d);
                item.setViewType(viewType);
                travelSpecItemList.add(item);
            }
        }
        return travelSpecItemList;
    }
}
