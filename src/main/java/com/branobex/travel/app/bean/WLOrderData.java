/*
 * Collects order inputs in public fields and builds two parameter maps from them, getPriceMap and
 * getCreateOrderMap. Both maps carry the same ticket, hotel, date, headcount and time-span values.
 * They differ in the fixed type value and in the extra contact, answer and coupon entries added
 * only for order creation.
 */
package com.branobex.travel.app.bean;

import android.text.TextUtils;

import com.branobex.travel.app.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class WLOrderData {

    public BasicInfo info;
    public int groupTicketId;
    public String hotelStr;
    public String viewspotStr;
    public String playDate;
    public int peopleNum;
    public int timeSpanId;
    public String couponIds;
    public String mobile;
    public String realName;
    public String idCardNo;
    public String address;
    public String answerStr;

    public int type;

    public Map<String, Object> getPriceMap() {
        Map<String, Object> priceMap = new HashMap<>();
        priceMap.put("groupTicketId", groupTicketId);
        priceMap.put("hotelStr", hotelStr);
        // viewspotStr is left out when null or empty, whereas hotelStr and playDate are put even
        // when null.
        if (!TextUtils.isEmpty(viewspotStr))
            priceMap.put("viewspotStr", viewspotStr);

        priceMap.put("playDate", playDate);
        priceMap.put("peopleNum", peopleNum);
        priceMap.put("timeSpanId", timeSpanId);

        // type is always 1 in this map, whatever the type field holds.
        priceMap.put("type", 1);

        return priceMap;
    }

    public Map<String, Object> getCreateOrderMap() {
        Map<String, Object> orderMap = new HashMap<>();
        // When info is set, its contact must be non-null, because getContact() is dereferenced
        // without a check. Contact values come from info rather than from the mobile or realName
        // fields.
        if (null != info) {
            orderMap.put("mobile", info.getContact().getContactPhone());
            orderMap.put("realName", info.getContact().getContactName());
            if (!TextUtils.isEmpty(info.getContact().getIdCard())) {
                orderMap.put("idCardNo", info.getContact().getIdCard());
            }
            if (!TextUtils.isEmpty(info.getContact().getContactAddress())) {
                orderMap.put("address", info.getContact().getContactAddress());
            }
            // Answers are sent only when the list is non-empty, as a single JSON string.
            if (null != info.getAnswers() && info.getAnswers().size() > 0) {
                orderMap.put("answerStr", JsonUtil.toJson(info.getAnswers()));
            }
        }
        orderMap.put("groupTicketId", groupTicketId);
        orderMap.put("hotelStr", hotelStr);
        if (!TextUtils.isEmpty(viewspotStr))
            orderMap.put("viewspotStr", viewspotStr);
        orderMap.put("playDate", playDate);
        orderMap.put("peopleNum", peopleNum);
        orderMap.put("timeSpanId", timeSpanId);
        // 0 here, against 1 in getPriceMap.
        orderMap.put("type", 0);

        if (!TextUtils.isEmpty(couponIds)) {
            orderMap.put("couponIds", couponIds);
        }

        return orderMap;
    }
}
