/*
 * Builds a bus card detail from the "data" object: card items from "list", package items from
 * "cardPck", and four card-level fields read directly. Each list is assigned only when its array
 * is present and non-empty. Otherwise that list field keeps whatever value a new BusCardDetailInfo
 * starts with. The getter returns null when "data" is not an object.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusCardDetailInfo;
import com.branobex.travel.core.bean.BusCardDetailItem;
import com.branobex.travel.core.bean.BusCardDetailPackItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusCardDetailInfoHandler extends ACheckableJsonParser {

	private BusCardDetailInfo mBusCardDetailInfo;

	@Override
	protected void parserContent(JSONObject content) throws Exception {
		JSONObject data = content.optJSONObject("data");
		if(data != null) {
			mBusCardDetailInfo = new BusCardDetailInfo();
			JSONArray resultArray = data.optJSONArray("list");
			if(resultArray != null && resultArray.length() > 0) {
				List<BusCardDetailItem> busCardDetailItems = new ArrayList<BusCardDetailItem>();
				for(int i = 0; i < resultArray.length(); i ++) {
					JSONObject item = resultArray.optJSONObject(i);
					BusCardDetailItem busCardDetailItem = new BusCardDetailItem();
					busCardDetailItem.setRouteName(item.optString("routeName"));
					// Time fields such as createTime, endDate and startDate are read as longs and
					// default to 0 when absent, while startDateStr is read separately as text.
					busCardDetailItem.setUserId(item.optLong("userId"));
					busCardDetailItem.setId(item.optString("id"));
					busCardDetailItem.setCardNo(item.optString("cardNo"));
					busCardDetailItem.setCardId(item.optString("cardId"));
					busCardDetailItem.setCreateTime(item.optLong("createTime"));
					busCardDetailItem.setEndDate(item.optLong("endDate"));
					busCardDetailItem.setIsEffect(item.optString("isEffect"));
					busCardDetailItem.setStartDate(item.optLong("startDate"));
					busCardDetailItem.setStartDateStr(item.optString("startDateStr"));
					busCardDetailItem.setValidDay(item.optInt("validDay"));
					busCardDetailItem.setPckId(item.optString("pckId"));
					// Unlike the package prices below, refundMoney is stored as read, without
					// division by 100.
					busCardDetailItem.setRefundMoney(item.optDouble("refundMoney"));
					busCardDetailItem.setIsHasOrther(item.optInt("isHasOrther"));
					busCardDetailItem.setIsRefund(item.optInt("isRefund"));
					JSONArray refundRouteArray = item.optJSONArray("refundRoutes");
					// refundRoutes stays unset on the item when the array is missing or empty.
					// Otherwise each element is copied as text, so ["A", 12] gives {"A", "12"}.
					if(refundRouteArray != null && refundRouteArray.length() > 0) {
						String[] refundRoutes = new String[refundRouteArray.length()];
						for(int j = 0; j < refundRouteArray.length(); j ++) {
							refundRoutes[j] = refundRouteArray.optString(j);
						}
						busCardDetailItem.setRefundRoutes(refundRoutes);
					}
					busCardDetailItems.add(busCardDetailItem);
				}
				// The list is attached only after every element has been parsed, so an exception
				// in the middle of the loop leaves the info without a partial list.
				mBusCardDetailInfo.mBusCardDetailItemList = busCardDetailItems;
			}
			JSONArray cardPckArray = data.optJSONArray("cardPck");
			if(cardPckArray != null && cardPckArray.length() > 0) {
				List<BusCardDetailPackItem> busCardDetailPackItems = new ArrayList<BusCardDetailPackItem>();
				for(int i = 0; i < cardPckArray.length(); i ++) {
					JSONObject item = cardPckArray.optJSONObject(i);
					BusCardDetailPackItem busCardDetailPackItem = new BusCardDetailPackItem();
					busCardDetailPackItem.createTime = item.optLong("createTime");
					busCardDetailPackItem.updateTime = item.optLong("updateTime");
					busCardDetailPackItem.id = item.optLong("id");
					busCardDetailPackItem.days = item.optInt("days");
					busCardDetailPackItem.endTime = item.optString("endTime");
					busCardDetailPackItem.endTimeStr = item.optString("endTimeStr");
					// Every payment field of a package is divided by 100, so an evPayment of 1999
					// becomes 19.99 and a missing one becomes NaN.
					busCardDetailPackItem.evPayment = item.optDouble("evPayment") / 100;
					busCardDetailPackItem.ydPayment = item.optDouble("ydPayment") / 100;
					busCardDetailPackItem.zxPayment = item.optDouble("zxPayment") / 100;
					busCardDetailPackItem.hasModufy = item.optInt("hasModufy");
					busCardDetailPackItem.routeName = item.optString("routeName");
					busCardDetailPackItem.vipLevel = item.optString("vipLevel");
					busCardDetailPackItem.isRate = item.optString("isRate");
					busCardDetailPackItem.isUse = item.optString("isUse");
					busCardDetailPackItem.validDay = item.optInt("validDay");
					busCardDetailPackItem.startTime = item.optString("startTime");
					busCardDetailPackItem.modifyPayment = item.optDouble("modifyPayment") / 100;
					busCardDetailPackItem.normalPayment = item.optDouble("normalPayment") / 100;
					busCardDetailPackItem.routeReq = item.optInt("routeReq");
					busCardDetailPackItems.add(busCardDetailPackItem);
				}
				mBusCardDetailInfo.mBusCardDetailPackItemList = busCardDetailPackItems;
			}
			// The card id is read from the "cardId" key as an int and defaults to 0. These four
			// fields are set even when both lists are left unassigned.
			mBusCardDetailInfo.id = data.optInt("cardId");
			mBusCardDetailInfo.creditNo = data.optString("creditNo");
			mBusCardDetailInfo.cardNo = data.optString("cardNo");
			mBusCardDetailInfo.cardType = data.optString("cardType");
		}
	}
	
	public BusCardDetailInfo getBusCardDetailInfo() {
		return mBusCardDetailInfo;
	}

}
