/*
 * Parses a paged article list from "data": its "result" array becomes TravelArticleItem objects
 * and its paging counters a PageInfo, both read back through the getters.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.TravelArticleItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文章列表处理类
 */
public class TravelArticleListHandler extends ACheckableJsonParser {

    private List<TravelArticleItem> travelArticleItemList;

    private PageInfo pageInfo;

    @Override
    protected void parserContent (JSONObject content) throws Exception {
        final JSONObject jsonObject = content.optJSONObject("data");
        if (jsonObject != null) {

            final JSONArray jsonArray = jsonObject.optJSONArray("result");
            // A missing or empty "result" leaves the list null; the page info below is still
            // built.
            if (jsonArray != null && jsonArray.length() > 0) {
                travelArticleItemList = new ArrayList<>();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    final TravelArticleItem travelArticleItem = new TravelArticleItem();
                    travelArticleItem.setId(String.valueOf(item.optLong("id")));
                    // The type is read as a string and then parsed, so a missing type (optString
                    // gives "") or a non-numeric one throws NumberFormatException, which
                    // propagates out of parserContent before the page info is set.
                    travelArticleItem.setType(Integer.parseInt(item.optString("type")));
                    travelArticleItem.setUrl(item.optString("url"));
                    travelArticleItem.setContent(item.optString("content"));
                    travelArticleItem.setMemo(item.optString("memo"));
                    travelArticleItem.setTitle(item.optString("title"));
                    travelArticleItem.setTitleImg(item.optString("titleImg"));
                    travelArticleItem.setCreateTime(item.optString("createTime"));
                    travelArticleItemList.add(travelArticleItem);
                }
            }

            // Fields map as pageNo to page index, totalPages to page count, totalCount to record
            // count and pageSize to page size; any missing one reads as 0.
            pageInfo = new PageInfo();
            pageInfo.setPageIndex(jsonObject.optInt("pageNo"));
            pageInfo.setPageNum(jsonObject.optInt("totalPages"));
            pageInfo.setRecordNum(jsonObject.optInt("totalCount"));
            pageInfo.setPageSize(jsonObject.optInt("pageSize"));

        }
    }

    public List<TravelArticleItem> getTravelArticleItemList() {
        return travelArticleItemList;
    }

    @Override
    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
