/*
 * Turns a paged bus-card recharge-record response into a list of BusCardRechargeRecordItem and a
 * PageInfo. parserContent reads the "data" object, maps each entry of its "result" array field by
 * field, then copies the paging counters. Both getters only return what that call left in the
 * fields, so they are meaningful only after it has run.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusCardRechargeRecordItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusCardRechargeRecordHandler extends ACheckableJsonParser {

	/**
	 * Stays null when "data" is absent or when "result" is missing or empty, so callers get null
	 * rather than an empty list.
	 */
	private List<BusCardRechargeRecordItem> rechargeRecordItemList;
	private PageInfo pageInfo;

	@Override
	protected void parserContent(JSONObject json) throws Exception {
		JSONObject jsonObject = json.optJSONObject("data");
		if (jsonObject != null) {
			JSONArray jsonArray = jsonObject.optJSONArray("result");
			if (jsonArray != null && jsonArray.length() > 0) {
				rechargeRecordItemList = new ArrayList<BusCardRechargeRecordItem>();
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					// Each "result" element must be a JSON object, because optJSONObject returns
					// null for anything else and the setters below would then throw.
					JSONObject objItem = jsonArray.optJSONObject(i);
					BusCardRechargeRecordItem recordItem = new BusCardRechargeRecordItem();
					recordItem.setId(String.valueOf(objItem.optLong("id")));
					// Amounts arrive in hundredths and are divided by 100, so 1250 becomes 12.5; a
					// missing key gives NaN from optDouble, and NaN stays NaN.
					recordItem.setAccount(objItem.optDouble("account") / 100);
					recordItem.setCardId(objItem.optLong("cardId"));
					recordItem.setCreateTime(objItem.optLong("createTime"));
					recordItem.setUpdateTime(objItem.optLong("updateTime"));
					recordItem.setStatus(objItem.optString("status"));
					recordItem.setCardNo(objItem.optString("cardNo"));
					recordItem.setOrderNo(objItem.optString("orderNo"));
					recordItem.setPkgId(objItem.optInt("pkgId"));
					recordItem.setUserId(objItem.optLong("userId"));
					recordItem.setUnionTn(objItem.optString("unionTn"));
					// The route name is taken from the "memo" key.
					recordItem.setRouteName(objItem.optString("memo"));
					recordItem.setCardType(objItem.optString("cardType"));
					recordItem.setIsRefund(objItem.optString("isRefund"));
					recordItem.setPayType(objItem.optString("payType"));
					recordItem.setPayment(objItem.optDouble("payment") / 100);
					rechargeRecordItemList.add(recordItem);
				}
			}
			// Paging is filled whenever "data" is an object, even with no records; missing
			// counters default to 0 through optInt.
			pageInfo = new PageInfo();
			pageInfo.setPageIndex(jsonObject.optInt("pageNo"));
			pageInfo.setPageNum(jsonObject.optInt("totalPages"));
			pageInfo.setRecordNum(jsonObject.optInt("totalCount"));
			pageInfo.setPageSize(jsonObject.optInt("pageSize"));
		}
	}

	public List<BusCardRechargeRecordItem> getRechargeRecordItemList() {
		return rechargeRecordItemList;
	}

	@Override
	public PageInfo getPageInfo() {
		return pageInfo;
	}

}
