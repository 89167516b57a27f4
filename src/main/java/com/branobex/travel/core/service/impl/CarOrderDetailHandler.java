/*
 * Turns the data object of an order detail response into one CarOrderDetail, with its spec line
 * items attached as a list. The base parser's parserContent hook fills the field, and
 * getCarOrderDetail reads it afterwards. If the response has no data object, the field keeps
 * whatever it held before, which is null on a fresh handler.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.CarOrderDetail;
import com.branobex.travel.core.bean.CarOrderSpecItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车票订单详情
 */
public class CarOrderDetailHandler extends ACheckableJsonParser {
    /**
     * Replaced by a new object for each response that carries a data object, and written nowhere
     * else.
     */
    private CarOrderDetail carOrderDetail;

    @Override
    protected void parserContent(JSONObject contentObj) throws Exception {
        // optJSONObject gives null when data is absent or is not an object. In that case every
        // step below is skipped.
        JSONObject dataObj = contentObj.optJSONObject("data");
        if (dataObj != null) {
            carOrderDetail = new CarOrderDetail();
            // A missing id becomes optLong's 0, so the stored id is the string "0" rather than
            // null.
            carOrderDetail.setId(String.valueOf(dataObj.optLong("id")));
            carOrderDetail.setName(dataObj.optString("name"));
            carOrderDetail.setScore(dataObj.optInt("score"));
            carOrderDetail.setAmount(dataObj.optInt("amount"));
            carOrderDetail.setCarTicketId(dataObj.optInt("carTicketId"));
            carOrderDetail.setCreateTime(dataObj.optString("createTime"));
            carOrderDetail.setDeliverStatus(dataObj.optInt("deliverStatus"));
            carOrderDetail.setExpress(dataObj.optString("express"));
            carOrderDetail.setExpressNo(dataObj.optString("expressNo"));
            carOrderDetail.setIdCardNo(dataObj.optString("idCardNo"));
            carOrderDetail.setMobile(dataObj.optString("mobile"));
            carOrderDetail.setOrderCode(dataObj.optString("orderCode"));
            // payAmount is scaled down by 100, so 1250 becomes 12.5. A missing key makes optDouble
            // return NaN, which stays NaN after the division.
            carOrderDetail.setPayAmount(dataObj.optDouble("payAmount") / 100d);
            carOrderDetail.setPlayDate(dataObj.optString("playDate"));
            carOrderDetail.setUseStatus(dataObj.optInt("useStatus"));
            carOrderDetail.setUserId(dataObj.optInt("userId"));
            carOrderDetail.setRealName(dataObj.optString("realName"));
            // Spec items are attached only for a non-empty list. Otherwise setCarOrderSpecItemList
            // is never called, and the detail keeps its own default for that list.
            JSONArray listArray = dataObj.optJSONArray("list");
            if (listArray != null && listArray.length() > 0) {
                int len = listArray.length();
                List<CarOrderSpecItem> carOrderSpecItemList = new ArrayList<CarOrderSpecItem>();
                for (int idx = 0; idx < len; idx++) {
                    JSONObject carOrderSpecJsonObj = listArray.optJSONObject(idx);
                    CarOrderSpecItem carOrderSpecItem = new CarOrderSpecItem();
                    carOrderSpecItem.setId(String.valueOf(carOrderSpecJsonObj.optLong("id")));
                    carOrderSpecItem.setIsDelievery(carOrderSpecJsonObj.optInt("isDelivery"));
                    carOrderSpecItem.setStatus(carOrderSpecJsonObj.optInt("status"));
                    // Price uses the same divide-by-100 scaling as payAmount, so 899 becomes 8.99.
                    carOrderSpecItem.setPrice(carOrderSpecJsonObj.optDouble("price") / 100d);
                    carOrderSpecItem.setOrderCode(carOrderSpecJsonObj.optString("orderCode"));
                    carOrderSpecItem.setQuantity(carOrderSpecJsonObj.optInt("quantity"));
                    carOrderSpecItem.setOrderId(carOrderSpecJsonObj.optString("orderId"));
                    carOrderSpecItem.setSpecId(carOrderSpecJsonObj.optInt("specId"));
                    carOrderSpecItem.setSpecName(carOrderSpecJsonObj.optString("specName"));
                    carOrderSpecItem.setTicketName(carOrderSpecJsonObj.optString("ticketName"));
                    carOrderSpecItemList.add(carOrderSpecItem);
                }

                carOrderDetail.setCarOrderSpecItemList(carOrderSpecItemList);
            }
        }
    }

    public CarOrderDetail getCarOrderDetail() {
        return carOrderDetail;
    }
}
