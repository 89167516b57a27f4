/*
 * Builds the favourites list from the effectList array under data. parserContent owns the loop and
 * the list, parseFavoriteItem maps one JSON entry to a FavoriteItem, and getFavoriteItemList
 * returns the result once parsing is done.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.FavoriteItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收藏列表
 */
public class FavoriteListHandler extends ACheckableJsonParser {
    private List<FavoriteItem> favoriteItemList;

    @Override
    protected void parserContent(JSONObject contentObj) throws Exception {
        JSONObject dataObj = contentObj.optJSONObject("data");
        if (dataObj != null) {
            // The list is created as soon as data exists. A response with data but no effectList
            // therefore yields an empty list, while a response without data leaves the field
            // untouched.
            favoriteItemList = new ArrayList<FavoriteItem>();
            JSONArray effectListArray = dataObj.optJSONArray("effectList");
            if (effectListArray != null && effectListArray.length() > 0) {
                // Entries are first gathered in a separate list, then appended to favoriteItemList
                // in array order.
                List<FavoriteItem> effectFavoriteItemList = new ArrayList<FavoriteItem>();

                int effectLen = effectListArray.length();
                for (int effectiveIdx = 0; effectiveIdx < effectLen; effectiveIdx++) {
                    JSONObject effectDataJsonObj = effectListArray.optJSONObject(effectiveIdx);
                    effectFavoriteItemList.add(parseFavoriteItem(effectDataJsonObj));
                }

                favoriteItemList.addAll(effectFavoriteItemList);
            }
        }
    }

    private FavoriteItem parseFavoriteItem(JSONObject favoriteItemJsonObj) {
        FavoriteItem favoriteItem = new FavoriteItem();
        favoriteItem.setId(String.valueOf(favoriteItemJsonObj.optLong("id")));
        favoriteItem.setName(favoriteItemJsonObj.optString("name"));
        favoriteItem.setCreateTime(favoriteItemJsonObj.optString("createTime"));
        // The dataId key is stored through setDateId, and dataCreateTime through
        // setDateCreateTime.
        favoriteItem.setDateId(favoriteItemJsonObj.optString("dataId"));
        favoriteItem.setImg(favoriteItemJsonObj.optString("img"));
        favoriteItem.setType(favoriteItemJsonObj.optInt("type"));
        // startPrice is scaled down by 100, so 2990 becomes 29.9. A missing key gives NaN.
        favoriteItem.setStartPrice(favoriteItemJsonObj.optDouble("startPrice") / 100d);
        favoriteItem.setUrl(favoriteItemJsonObj.optString("url"));
        favoriteItem.setDateCreateTime(favoriteItemJsonObj.optString("dataCreateTime"));

        return favoriteItem;
    }

    public List<FavoriteItem> getFavoriteItemList() {
        return favoriteItemList;
    }
}
