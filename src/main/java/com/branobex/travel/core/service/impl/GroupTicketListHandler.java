/*
 * Parses one page of package ticket results. Entries of data.result become GroupTicketItem
 * objects, and the page counters of data become a PageInfo. Both are read back through the getters
 * after parsing.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.GroupTicketItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupTicketListHandler extends ACheckableJsonParser {
    private List<GroupTicketItem> groupTicketItemList;
    private PageInfo pageInfo;
    @Override
    protected void parserContent(JSONObject contentObj) throws Exception {
        JSONObject dataObj = contentObj.optJSONObject("data");
        if (dataObj != null) {
            JSONArray dataArray = dataObj.optJSONArray("result");
            if (dataArray != null && dataArray.length() > 0) {
                // The item list exists only for a non-empty result array. PageInfo below is still
                // built from data regardless.
                groupTicketItemList = new ArrayList<GroupTicketItem>();
                int len = dataArray.length();
                for (int idx = 0; idx < len; idx++) {
                    JSONObject jsonDataObj = dataArray.optJSONObject(idx);
                    GroupTicketItem groupTicketItem = new GroupTicketItem();
                    groupTicketItem.setId(String.valueOf(jsonDataObj.optLong("id")));
                    groupTicketItem.setIntroduce(jsonDataObj.optString("introduce"));
                    groupTicketItem.setEffectiveDate(jsonDataObj.optString("effectiveDate"));
                    groupTicketItem.setHotelId(jsonDataObj.optInt("hoteId"));
                    // The name key is stored as the item's title.
                    groupTicketItem.setTitle(jsonDataObj.optString("name"));
                    // startPrice is scaled down by 100, so 9900 becomes 99.0. A missing key gives
                    // NaN.
                    groupTicketItem.setStartPrice(jsonDataObj.optDouble("startPrice") / 100d);
                    groupTicketItem.setTitleImg(jsonDataObj.optString("titleImg"));
                    // isRecommend is kept as a raw string, not turned into a boolean as isCollect
                    // is in the detail handler.
                    groupTicketItem.setIsRecommend(jsonDataObj.optString("isRecommend"));
                    groupTicketItemList.add(groupTicketItem);
                }
            }

            // Missing paging keys read as 0. For example, pageNo 3, totalPages 5, totalCount 48
            // and pageSize 10 give page 3 of 5, holding 48 records at 10 per page.
            pageInfo = new PageInfo();
            pageInfo.setPageIndex(dataObj.optInt("pageNo"));
            pageInfo.setPageNum(dataObj.optInt("totalPages"));
            pageInfo.setRecordNum(dataObj.optInt("totalCount"));
            pageInfo.setPageSize(dataObj.optInt("pageSize"));
        }
    }

    public List<GroupTicketItem> getGroupTicketItemList() {
        return groupTicketItemList;
    }

    @Override
    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
