/*
 * Parses a paged response of route rating records into BusRouteEvaluateRecordItem objects and a
 * PageInfo. parserContent reads "data", maps each entry of its "result" array field by field, and
 * then fills the paging counters from "data". Both getters return only what that call stored, so
 * they return null before it runs or when "data" is absent.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusRouteEvaluateRecordItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 线路评价记录
 */
public class BusRouteEvaluateRecordHandler extends ACheckableJsonParser {

	/**
	 * Null unless "result" holds at least one entry; an empty page leaves it null while pageInfo
	 * is still set.
	 */
	private List<BusRouteEvaluateRecordItem> mBusRouteEvaluateRecordItemList;
	private PageInfo pageInfo;

	@Override
	protected void parserContent(JSONObject json) throws Exception {
		JSONObject jsonObject = json.optJSONObject("data");
		if (jsonObject != null) {
			JSONArray jsonArray = jsonObject.optJSONArray("result");
			if (jsonArray != null && jsonArray.length() > 0) {
				mBusRouteEvaluateRecordItemList = new ArrayList<BusRouteEvaluateRecordItem>();
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					// Each "result" element must be a JSON object; optJSONObject returns null
					// otherwise and the next call would throw.
					JSONObject objItem = jsonArray.optJSONObject(i);
					BusRouteEvaluateRecordItem recordItem = new BusRouteEvaluateRecordItem();
					// The id is converted from a long to text, so a missing id becomes "0".
					recordItem.setId(String.valueOf(objItem.optLong("id")));
					recordItem.setName(objItem.optString("name"));
					recordItem.setType(objItem.optInt("type"));
					recordItem.setStatus(objItem.optInt("status"));
					recordItem.setCardType(objItem.optInt("cardType"));
					recordItem.setDriverId(objItem.optInt("driverId"));
					recordItem.setReserveId(objItem.optInt("reserveId"));
					recordItem.setRemark1(objItem.optString("remark1"));
					recordItem.setRemark2(objItem.optString("remark2"));
					recordItem.setRemark3(objItem.optString("remark3"));
					// rideTime, createTime and updateTime are kept as strings, so absent values
					// become "".
					recordItem.setRideTime(objItem.optString("rideTime"));
					recordItem.setCreateTime(objItem.optString("createTime"));
					recordItem.setUserId(objItem.optInt("userId"));
					recordItem.setRouteCode(objItem.optString("routeCode"));
					recordItem.setRouteName(objItem.optString("routeName"));
					recordItem.setRouteSeq(objItem.optInt("routeSeq"));
					recordItem.setPhone(objItem.optString("phone"));
					// The int under the "cardId" key feeds setCarId, while the string "cardNo" is
					// read separately below.
					recordItem.setCarId(objItem.optInt("cardId"));
					recordItem.setVehicleNo(objItem.optString("vehicleNo"));
					recordItem.setVehicleModelName(objItem.optString("vehicleModelName"));
					recordItem.setSchedulingSeq(objItem.optInt("schedulingSeq"));
					recordItem.setScheduleId(objItem.optInt("scheduleId"));
					recordItem.setReserveId(objItem.optInt("reserveId"));
					recordItem.setUpdateTime(objItem.optString("updateTime"));
					recordItem.setCardNo(objItem.optString("cardNo"));
					mBusRouteEvaluateRecordItemList.add(recordItem);
				}
			}
			// Paging is built whenever "data" is an object; each missing counter defaults to 0
			// through optInt.
			pageInfo = new PageInfo();
			pageInfo.setPageIndex(jsonObject.optInt("pageNo"));
			pageInfo.setPageNum(jsonObject.optInt("totalPages"));
			pageInfo.setRecordNum(jsonObject.optInt("totalCount"));
			pageInfo.setPageSize(jsonObject.optInt("pageSize"));
		}
	}

	public List<BusRouteEvaluateRecordItem> getBusRouteEvaluateRecordItemList() {
		return mBusRouteEvaluateRecordItemList;
	}

	@Override
	public PageInfo getPageInfo() {
		return pageInfo;
	}
}
