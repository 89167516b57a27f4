/*
 * Turns the data object of a scenic-spot list response into TravelViewSpotItem objects, each with
 * its own TravelSpecItem list, plus a PageInfo describing paging. parserContent fills two fields
 * that callers read through the getters afterwards, and both stay null until a parse sees a data
 * object. Every price arrives in cents and is divided by 100 on the way in.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.TravelSpecItem;
import com.branobex.travel.core.bean.TravelViewSpotItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 景点列表接口数据解析
 */
public class ViewSpotListHandler extends ACheckableJsonParser {

    /**
     * Null until a parse finds a non-empty result array. An empty or missing array leaves it
     * unchanged, so a fresh handler returns null rather than an empty list, and a list from an
     * earlier parse is kept.
     */
    private List<TravelViewSpotItem> travelViewSpotItemList;

    /**
     * Set whenever a data object is present, even when it holds no items.
     */
    private PageInfo pageInfo;

    @Override
    protected void parserContent(JSONObject content) throws Exception {
        // Without a data object neither field is touched and the method returns without error.
        JSONObject data = content.optJSONObject("data");
        JSONArray waitList;
        if(data != null){
            waitList = data.optJSONArray("result");
            if(waitList != null && waitList.length() > 0){
                this.travelViewSpotItemList = new ArrayList<TravelViewSpotItem>();
                int cnt = waitList.length();
                TravelViewSpotItem travelViewSpotItem;
                JSONObject item;
                for(int idx = 0; idx < cnt; idx++){
                    item = waitList.optJSONObject(idx);
                    travelViewSpotItem = new TravelViewSpotItem();
                    // optLong gives 0 for a missing id, so such an item gets the id "0".
                    travelViewSpotItem.setId(String.valueOf(item.optLong("id")));
                    // Cents to yuan, e.g. 1999 becomes 19.99.
                    travelViewSpotItem.setStartPrice(item.optInt("startPrice")/100d);  //单位：分
                    travelViewSpotItem.setAddress(item.optString("address"));
                    travelViewSpotItem.setBuyLimit(item.optInt("buyLimit"));
                    travelViewSpotItem.setCreateTime(item.optString("createTime"));
                    travelViewSpotItem.setName(item.optString("name"));
                    travelViewSpotItem.setNotice(item.optString("notice"));
                    travelViewSpotItem.setDestroyUserId(item.optInt("destroyUserId"));
                    travelViewSpotItem.setEffectiveEndDate(item.optString("effectiveEndDate"));
                    travelViewSpotItem.setEffectiveStartDate(item.optString("effectiveStartDate"));
                    travelViewSpotItem.setTelephone(item.optString("telephone"));
                    travelViewSpotItem.setUrl(item.optString("url"));
                    travelViewSpotItem.setDetailUrl(item.optString("detailUrl"));
                    travelViewSpotItem.setHeadImg(item.optString("headImg"));
                    // org.json's optDouble yields NaN for a missing coordinate, not 0.
                    travelViewSpotItem.setLon(item.optDouble("longitude"));
                    travelViewSpotItem.setLat(item.optDouble("latitude"));
                    travelViewSpotItem.setIntroduce(item.optString("introduce"));
                    travelViewSpotItem.setViewType(1);
                    //解析specs
                    JSONArray specs = item.optJSONArray("specs");
                    // Items without specs keep whatever spec list TravelViewSpotItem starts with;
                    // no empty list is set here.
                    if(specs != null && specs.length() > 0){
                        int specNum = specs.length();
                        List<TravelSpecItem> travelSpecItemList = new ArrayList<TravelSpecItem>();
                        for (int i = 0; i < specNum; i++) {
                            JSONObject spec = specs.optJSONObject(i);
                            TravelSpecItem travelSpecItem = new TravelSpecItem();
                            travelSpecItem.setName(spec.optString("name"));
                            travelSpecItem.setId(String.valueOf(spec.optLong("id")));
                            travelSpecItem.setGroupTicketId(spec.optInt("groupTicketId"));
                            travelSpecItem.setHotelId(spec.optInt("hotelId"));
                            // Price and oldPrice are read as doubles in cents, e.g. 2550 becomes
                            // 25.5; a missing value is NaN and stays NaN after the division.
                            travelSpecItem.setPrice(spec.optDouble("price")/100);
                            travelSpecItem.setOldPrice(spec.optDouble("oldPrice")/100);
                            travelSpecItem.setStock(spec.optInt("stock"));
                            travelSpecItem.setViewType(1);
                            travelSpecItemList.add(travelSpecItem);
                        }
                        travelViewSpotItem.setTravelSpecItemList(travelSpecItemList);
                    }
                    this.travelViewSpotItemList.add(travelViewSpotItem);
                }
            }
            //解析分页信息
            this.pageInfo = new PageInfo();
            pageInfo.setPageIndex(data.optInt("pageNo"));
            pageInfo.setPageNum(data.optInt("totalPages"));
            pageInfo.setRecordNum(data.optInt("totalCount"));
            pageInfo.setPageSize(data.optInt("pageSize"));
        }
    }

    /**
     * Returns the held list itself, not a copy; null when no non-empty result array has been
     * parsed yet.
     */
    public List<TravelViewSpotItem> getTravelViewSpotItemList() {
        return travelViewSpotItemList;
    }

    @Override
    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
