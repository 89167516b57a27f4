/*
 * Parses a paged transaction history: each element of the "result" array inside "data" becomes a
 * TradeRecordItem, and the paging counters of "data" fill a PageInfo. Both are exposed through
 * getters and stay null until a response with a "data" object is parsed.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.TradeRecordItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易记录列表 处理器
 */
public class TradeRecordHandler extends ACheckableJsonParser {

    private List<TradeRecordItem> tradeRecordItemList;

    private PageInfo pageInfo;

    @Override
    protected void parserContent (JSONObject content) throws Exception {
        final JSONObject jsonObject = content.optJSONObject("data");

        if (jsonObject != null) {
            final JSONArray jsonArray = jsonObject.optJSONArray("result");
            // The list is only created for a non-empty array, so no records means a null list, not
            // an empty one.
            if (jsonArray != null && jsonArray.length() > 0) {
                tradeRecordItemList = new ArrayList<>();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject recordItemJson = jsonArray.optJSONObject(i);
                    final TradeRecordItem tradeRecordItem = new TradeRecordItem();
                    tradeRecordItem.setId(String.valueOf(recordItemJson.optLong("id")));
                    tradeRecordItem.setCardId(recordItemJson.optString("cardId"));
                    tradeRecordItem.setTradeType(recordItemJson.optString("tradeType"));
                    tradeRecordItem.setCreateTime(recordItemJson.optString("createTime"));
                    // A missing money value becomes NaN through optDouble, not 0.
                    tradeRecordItem.setMoney(recordItemJson.optDouble("money"));
                    // Both ids are read as numbers and turned into strings, so a missing memberId
                    // becomes "0", while cardId is kept as the raw string.
                    tradeRecordItem.setMemberId(String.valueOf(recordItemJson.optLong("memberId")));
                    tradeRecordItemList.add(tradeRecordItem);
                }
            }

            // Created whenever "data" exists, even without records; missing counters read as 0.
            pageInfo = new PageInfo();
            pageInfo.setPageIndex(jsonObject.optInt("pageNo"));
            pageInfo.setPageNum(jsonObject.optInt("totalPages"));
            pageInfo.setRecordNum(jsonObject.optInt("totalCount"));
            pageInfo.setPageSize(jsonObject.optInt("pageSize"));
        }

    }

    public List<TradeRecordItem> getTradeRecordItemList() {
        return tradeRecordItemList;
    }

    @Override
    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
