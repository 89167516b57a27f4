/*
 * Copies the fields returned after creating an order into an OrderItem, which getOrderItem
 * exposes. Most of these are payment parameters under lowercase keys such as appid, noncestr and
 * prepayid. The item is built only when data is an object.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.OrderItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

public class CreateOrderHandler extends ACheckableJsonParser {
    private OrderItem orderItem;

    @Override
    protected void parserContent(JSONObject contentObj) throws Exception {
        JSONObject dataObj = contentObj.optJSONObject("data");
        if (dataObj != null) {
            orderItem = new OrderItem();
            orderItem.setAppId(dataObj.optString("appid"));
            orderItem.setNonceStr(dataObj.optString("noncestr"));
            orderItem.setOrderNo(dataObj.optString("orderNo"));
            // The key package is stored through setPackageName and the key sign through
            // setPaySign. Every value is kept as a string, empty when absent.
            orderItem.setPackageName(dataObj.optString("package"));
            orderItem.setPartnerId(dataObj.optString("partnerid"));
            orderItem.setPaySign(dataObj.optString("sign"));
            orderItem.setPrepayId(dataObj.optString("prepayid"));
            orderItem.setTimeStamp(dataObj.optString("timestamp"));
            orderItem.setPrepayInfo(dataObj.optString("prepayInfo"));
        }
    }

    public OrderItem getOrderItem() {
        return orderItem;
    }
}
