/*
 * Parses a paged bus reservation-record response into BusReservationRecordItem objects and a
 * PageInfo. parserContent takes the "data" object, creates the list, fills it from "data.result",
 * and then records the paging counters. Unlike the other list handlers here, this list exists even
 * when there are no records. The getters return the fields that this call sets.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusReservationRecordItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预约记录
 */
public class BusReservationRecordHandler extends ACheckableJsonParser {

	/**
	 * Empty but non-null when "data" is an object with no usable "result"; null only when "data"
	 * itself is missing.
	 */
	private List<BusReservationRecordItem> busReservationRecordItemList;
	private PageInfo pageInfo;

	@Override
	protected void parserContent(JSONObject json) throws Exception {
		JSONObject jsonObject = json.optJSONObject("data");
		if (jsonObject != null) {
			// The list is created before the array check, so an absent or empty "result" still
			// leaves an empty list for callers.
			busReservationRecordItemList = new ArrayList<BusReservationRecordItem>();
			JSONArray jsonArray = jsonObject.optJSONArray("result");
			if (jsonArray != null && jsonArray.length() > 0) {
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					// Each element must be a JSON object, because optJSONObject returns null
					// otherwise and the setters would throw.
					JSONObject objItem = jsonArray.optJSONObject(i);
					BusReservationRecordItem recordItem = new BusReservationRecordItem();
					// The id is read as a long and stored as text; a missing id becomes "0".
					recordItem.setId(String.valueOf(objItem.optLong("id")));
					recordItem.setType(objItem.optInt("type"));
					recordItem.setStatus(objItem.optInt("status"));
					recordItem.setNickName(objItem.optString("nickName"));
					recordItem.setVehicleNo(objItem.optString("vehicleNo"));
					recordItem.setSeatCode(objItem.optString("seatCode"));
					recordItem.setShiftId(objItem.optString("shiftId"));
					recordItem.setMobile(objItem.optString("mobile"));
					recordItem.setStartStationId(objItem.optInt("startStationId"));
					recordItem.setEndStationId(objItem.optInt("endStationId"));
					// userId is read as an int here, so a missing value becomes 0.
					recordItem.setUserId(objItem.optInt("userId"));
					recordItem.setRouteCode(objItem.optString("routeCode"));
					recordItem.setRouteName(objItem.optString("routeName"));
					recordItem.setCreateTime(objItem.optLong("createTime"));
					recordItem.setRouteSeq(objItem.optString("routeSeq"));
					recordItem.setStartStationName(objItem.optString("startStationName"));
					// The end station name comes from the "endSatationName" key.
					recordItem.setEndStationName(objItem.optString("endSatationName"));
					recordItem.setStartStationSeq(objItem.optInt("startStationSeq"));
					recordItem.setEndStationSeq(objItem.optInt("endStationSeq"));
					recordItem.setSendOffTime(objItem.optString("sendOffTime"));
					// Both the numeric reverseDate and the preformatted reverseDateStr are kept,
					// so neither is derived from the other.
					recordItem.setReverseDate(objItem.optLong("reverseDate"));
					recordItem.setReverseDateStr(objItem.optString("reverseDateStr"));
					recordItem.setIsUse(objItem.optString("isUse"));
					// The payment is in hundredths: 850 becomes 8.5, and a missing payment gives
					// NaN.
					recordItem.setPayment(objItem.optDouble("payment") / 100);
					recordItem.setBusLineStr(objItem.optString("busLineStr"));
					recordItem.setDriverName(objItem.optString("driverName"));
					recordItem.setRideId(objItem.optInt("rideId"));
					recordItem.setIsComment(objItem.optInt("isComment"));
					recordItem.setRideCommentId(objItem.optInt("rideCommentId"));
					busReservationRecordItemList.add(recordItem);
				}
			}
			// Paging counters are read whenever "data" is an object; absent ones become 0.
			pageInfo = new PageInfo();
			pageInfo.setPageIndex(jsonObject.optInt("pageNo"));
			pageInfo.setPageNum(jsonObject.optInt("totalPages"));
			pageInfo.setRecordNum(jsonObject.optInt("totalCount"));
			pageInfo.setPageSize(jsonObject.optInt("pageSize"));
		}

	}

	public List<BusReservationRecordItem> getBusReservationRecordItemList() {
		return busReservationRecordItemList;
	}

	@Override
	public PageInfo getPageInfo() {
		return pageInfo;
	}
}
