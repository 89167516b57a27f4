package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.GroupTicketOrderItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses one page of order summaries together with its paging data.
 */
public class GroupTicketOrderListHandler extends ACheckableJsonParser {

	private List<GroupTicketOrderItem> groupTicketOrderItemList;
	private PageInfo pageInfo;
	
	@Override
	protected void parserContent(JSONObject content) throws Exception {
		JSONObject jsonObject = content.optJSONObject("data");
		if(jsonObject != null){
			JSONArray array = jsonObject.optJSONArray("result");
			if(array != null && array.length()>0){
				// The list is created only for a non-empty result array, so the getter returns
				// null rather than an empty list when there are no orders.
				groupTicketOrderItemList = new ArrayList<GroupTicketOrderItem>();
				int size = array.length();
				for(int i=0;i<size;i++){
					JSONObject item = array.optJSONObject(i);
					GroupTicketOrderItem carItem = new GroupTicketOrderItem();
					carItem.setId(String.valueOf(item.optLong("id")));
					carItem.setName(item.optString("name"));
					carItem.setScore(item.optInt("score"));
					carItem.setGroupTicketId(item.optInt("groupTicketId"));
					carItem.setCreateTime(item.optString("createTime"));
					// Status fields here use optInt, so a missing value reads as 0 instead of
					// throwing as in the detail handler.
					carItem.setDeliverStatus(item.optInt("deliverStatus"));
					carItem.setExpress(item.optString("express"));
					carItem.setExpressNo(item.optString("expressNo"));
					carItem.setIdCardNo(item.optString("idCardNo"));
					carItem.setMobile(item.optString("mobile"));
					carItem.setOrderNo(item.optString("orderNo"));
					carItem.setUseStatus(item.optInt("useStatus"));
					carItem.setUserId(item.optInt("userId"));
					carItem.setRealName(item.optString("realName"));
					carItem.setPayStatus(item.optInt("payStatus"));
					// Amounts are divided by 100, so 1250 becomes 12.5.
					carItem.setPayMoney(item.optDouble("payMoney")/100);
					carItem.setTotalMoney(item.optDouble("totalMoney")/100);
					carItem.setEffectiveDate(item.optString("effctiveDate"));
					carItem.setCheckStatus(item.optInt("checkStatus"));
					groupTicketOrderItemList.add(carItem);
				}
			}
			// Created whenever data is present, even with no orders; missing paging fields read as
			// 0.
			pageInfo = new PageInfo();
			pageInfo.setPageIndex(jsonObject.optInt("pageNo"));
			pageInfo.setPageNum(jsonObject.optInt("totalPages"));
			pageInfo.setRecordNum(jsonObject.optInt("totalCount"));
			pageInfo.setPageSize(jsonObject.optInt("pageSize"));
		}
	}
	
	public List<GroupTicketOrderItem> getGroupTicketOrderItemList() {
		return groupTicketOrderItemList;
	}
	
	@Override
	public PageInfo getPageInfo() {
		return this.pageInfo;
	}
	
}
