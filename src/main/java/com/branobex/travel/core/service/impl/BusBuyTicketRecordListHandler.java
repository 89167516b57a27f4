/*
 * Parses one page of bus ticket purchase records from data.result, together with the paging
 * numbers stored beside it. Whenever "data" is an object, both the record list and the PageInfo
 * are created, so an empty page yields an empty list rather than null. When "data" is missing,
 * both getters return null.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusBuyTicketRecordItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusBuyTicketRecordListHandler extends ACheckableJsonParser {

	private PageInfo pageInfo;
	private List<BusBuyTicketRecordItem> busBuyTicketRecordItemList;
	
	@Override
	protected void parserContent(JSONObject content) throws Exception {
		JSONObject data = content.optJSONObject("data");
		if(data != null) {
			busBuyTicketRecordItemList = new ArrayList<BusBuyTicketRecordItem>();
			JSONArray resultArray = data.optJSONArray("result");
			if(resultArray != null && resultArray.length() > 0) {
				int length = resultArray.length();
				for(int i = 0; i < length; i ++) {
					JSONObject item = resultArray.optJSONObject(i);
					BusBuyTicketRecordItem busBuyTicketRecordItem = new BusBuyTicketRecordItem();
					
					// A missing id gives optLong 0 and so the string "0".
					busBuyTicketRecordItem.setId(String.valueOf(item.optLong("id")));
					busBuyTicketRecordItem.setStatus(item.optInt("status"));
					busBuyTicketRecordItem.setUserId(item.optInt("userId"));
					busBuyTicketRecordItem.setCreateTime(item.optString("createTime"));
					busBuyTicketRecordItem.setRouteCode(item.optString("routeCode"));
					busBuyTicketRecordItem.setVehicleNo(item.optString("vehicleNo"));
					busBuyTicketRecordItem.setPayType(item.optInt("payType"));
					busBuyTicketRecordItem.setRouteName(item.optString("routeName"));
					// The raw payment is divided by 100, so 1250 becomes 12.5. A missing payment
					// gives NaN, because optDouble falls back to NaN.
					busBuyTicketRecordItem.setPayment(item.optDouble("payment") / 100.00);
					busBuyTicketRecordItem.setSeatCode(item.optString("seatCode"));
					busBuyTicketRecordItem.setReverseDate(item.optString("reverseDate"));
					busBuyTicketRecordItem.setSchemeType(item.optInt("schemeType"));
					busBuyTicketRecordItem.setOrderNo(item.optString("orderNo"));
					
					busBuyTicketRecordItemList.add(busBuyTicketRecordItem);
				}
			}
			// 包装分页属性
			pageInfo = new PageInfo();
			// Each paging field falls back to 0 when its key is absent, so a response with records
			// but no paging keys reports page 0 of 0.
			pageInfo.setPageIndex(data.optInt("pageNo"));
			pageInfo.setPageNum(data.optInt("totalPages"));
			pageInfo.setRecordNum(data.optInt("totalCount"));
			pageInfo.setPageSize(data.optInt("pageSize"));
		}
	}
	
	public List<BusBuyTicketRecordItem> getBusBuyTicketRecordItemList() {
		return busBuyTicketRecordItemList;
	}
	
	@Override
	public PageInfo getPageInfo() {
		return pageInfo;
	}
	
}
