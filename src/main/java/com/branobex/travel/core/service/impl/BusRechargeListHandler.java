/*
 * Parses a paged response listing bus recharge packages into BusRechargeItem objects and a
 * PageInfo. parserContent walks "data.result" and copies each entry's fields, then reads the
 * paging counters from "data". The list getter and getPageInfo expose the fields that call sets.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusRechargeItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车票乘车码充值列表
 */
public class BusRechargeListHandler extends ACheckableJsonParser {

	/**
	 * Null when "data" is missing or "result" is missing or empty; non-null only when at least one
	 * entry was parsed.
	 */
	private List<BusRechargeItem> busRechargeItemList;
	private PageInfo pageInfo;

	@Override
	protected void parserContent(JSONObject json) throws Exception {
		JSONObject jsonObject = json.optJSONObject("data");
		if (jsonObject != null) {
			JSONArray jsonArray = jsonObject.optJSONArray("result");
			if (jsonArray != null && jsonArray.length() > 0) {
				busRechargeItemList = new ArrayList<BusRechargeItem>();
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					// Each element must be a JSON object; optJSONObject gives null otherwise and
					// the next calls would throw.
					JSONObject objItem = jsonArray.optJSONObject(i);
					BusRechargeItem busRechargeItem = new BusRechargeItem();
					// The numeric id is turned into a decimal string, so a missing id becomes "0".
					busRechargeItem.setId(String.valueOf(objItem.optLong("id")));
					busRechargeItem.setDays(objItem.optInt("days"));
					busRechargeItem.setIsDelete(objItem.optString("isDelete"));
					busRechargeItem.setRouteReq(objItem.optInt("routeReq"));
					busRechargeItem.setVipLevel(objItem.optString("vipLevel"));
					busRechargeItem.setUpdateTime(objItem.optLong("updateTime"));
					busRechargeItem.setCreateTime(objItem.optLong("createTime"));
					busRechargeItem.setStartTime(objItem.optLong("startTime"));
					busRechargeItem.setEndTime(objItem.optLong("endTime"));
					busRechargeItem.setRouteName(objItem.optString("routeName"));
					// All five price fields are stored in hundredths and divided by 100, e.g. 3000
					// becomes 30.0; an absent price yields NaN.
					busRechargeItem.setZxPayment(objItem.optDouble("zxPayment") / 100);
					busRechargeItem.setYdPayment(objItem.optDouble("ydPayment") / 100);
					busRechargeItem.setEvPayment(objItem.optDouble("evPayment") / 100);
					busRechargeItem.setNormalPayment(objItem.optDouble("normalPayment") / 100);
					busRechargeItem.setModifyPayment(objItem.optDouble("modifyPayment") / 100);
					// Flags such as isDelete and isRate are kept as strings, while hasModufy is
					// read as an int that defaults to 0.
					busRechargeItem.setHasModufy(objItem.optInt("hasModufy"));
					busRechargeItem.setIsRate(objItem.optString("isRate"));
					busRechargeItemList.add(busRechargeItem);
				}
			}
			// Paging is set whenever "data" is an object, regardless of how many entries were
			// parsed.
			pageInfo = new PageInfo();
			pageInfo.setPageIndex(jsonObject.optInt("pageNo"));
			pageInfo.setPageNum(jsonObject.optInt("totalPages"));
			pageInfo.setRecordNum(jsonObject.optInt("totalCount"));
			pageInfo.setPageSize(jsonObject.optInt("pageSize"));
		}
	}

	public List<BusRechargeItem> getBusRechargeItemList() {
		return busRechargeItemList;
	}

	@Override
	public PageInfo getPageInfo() {
		return pageInfo;
	}
}
