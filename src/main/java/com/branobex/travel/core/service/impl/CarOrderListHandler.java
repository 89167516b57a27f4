/*
 * Parses one page of order list results. Each entry of data.result becomes a CarOrderItem, and the
 * paging counters of data become a PageInfo. Both fields are written only when the response has a
 * data object, and the two getters read them back after parserContent has run.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.CarOrderItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 汽车订单列表
 */
public class CarOrderListHandler extends ACheckableJsonParser {
    private List<CarOrderItem> carOrderItemList;
    private PageInfo pageInfo;
    @Override
    protected void parserContent(JSONObject contentObj) throws Exception {
        JSONObject dataObj = contentObj.optJSONObject("data");
        if (dataObj != null) {
            JSONArray dataArray = dataObj.optJSONArray("result");
            if (dataArray != null && dataArray.length() > 0) {
                // The list is created only for a non-empty result array. An empty page therefore
                // leaves it null on a fresh handler, or still holding the previous page if the
                // handler is reused.
                carOrderItemList = new ArrayList<CarOrderItem>();
                int len = dataArray.length();
                for (int idx = 0; idx < len; idx++) {
                    JSONObject orderJsonObj = dataArray.optJSONObject(idx);
                    CarOrderItem carOrderItem = new CarOrderItem();
                    // A missing id becomes optLong's 0 and is stored as the string "0".
                    carOrderItem.setId(String.valueOf(orderJsonObj.optLong("id")));
                    carOrderItem.setName(orderJsonObj.optString("name"));
                    carOrderItem.setScore(orderJsonObj.optInt("score"));
                    carOrderItem.setAmount(orderJsonObj.optInt("amount"));
                    carOrderItem.setCarTicketId(orderJsonObj.optInt("carTicketId"));
                    carOrderItem.setCreateTime(orderJsonObj.optString("createTime"));
                    carOrderItem.setDeliverStatus(orderJsonObj.optInt("deliverStatus"));
                    carOrderItem.setExpress(orderJsonObj.optString("express"));
                    carOrderItem.setExpressNo(orderJsonObj.optString("expressNo"));
                    carOrderItem.setIdCardNo(orderJsonObj.optString("idCardNo"));
                    carOrderItem.setMobile(orderJsonObj.optString("mobile"));
                    carOrderItem.setOrderCode(orderJsonObj.optString("orderCode"));
                    // payAmount is divided by 100, so 4000 becomes 40.0. A missing key gives NaN.
                    carOrderItem.setPayAmount(orderJsonObj.optDouble("payAmount") / 100d);
                    carOrderItem.setPayDate(orderJsonObj.optString("playDate"));
                    carOrderItem.setUseStatus(orderJsonObj.optInt("useStatus"));
                    carOrderItem.setUserId(orderJsonObj.optInt("userId"));
                    carOrderItem.setRealName(orderJsonObj.optString("realName"));

                    carOrderItemList.add(carOrderItem);
                }
            }

            // PageInfo is built for every data object, even when result is empty. Absent paging
            // keys read as 0: a data object holding only pageNo 2 gives index 2 with zero pages,
            // records and page size.
            pageInfo = new PageInfo();
            pageInfo.setPageIndex(dataObj.optInt("pageNo"));
            pageInfo.setPageNum(dataObj.optInt("totalPages"));
            pageInfo.setRecordNum(dataObj.optInt("totalCount"));
            pageInfo.setPageSize(dataObj.optInt("pageSize"));

        }
    }

    public List<CarOrderItem> getCarOrderItemList() {
        return carOrderItemList;
    }

    @Override
    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
