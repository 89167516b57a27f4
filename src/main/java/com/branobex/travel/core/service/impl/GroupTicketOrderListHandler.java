/*
 * Turns a paged order-list response's "data" object into a list of GroupTicketOrderItem plus a
 * PageInfo, both read through getters after parserContent runs. Statuses here use optInt, so
 * missing ones default to 0 instead of throwing as in the detail handler.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.GroupTicketOrderItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupTicketOrderListHandler extends ACheckableJsonParser {

	private List<GroupTicketOrderItem> groupTicketOrderItemList;
	private PageInfo pageInfo;
	
	@Override
	protected void parserContent(JSONObject content) throws Exception {
		JSONObject jsonObject = content.optJSONObject("data");
		if(jsonObject != null){
			JSONArray array = jsonObject.optJSONArray("result");
			if(array != null && array.length()>0){
				// The list is created only when "result" has at least one element, so an empty
				// page leaves it null, not empty.
				groupTicketOrderItemList = new ArrayList<GroupTicketOrderItem>();
				int size = array.length();
				for(int i=0;i<size;i++){
					JSONObject item = array.optJSONObject(i);
					GroupTicketOrderItem orderItem = new GroupTicketOrderItem();
					orderItem.setId(String.valueOf(item.optLong("id")));
					orderItem.setName(item.optString("name"));
					orderItem.setScore(item.optInt("score"));
					orderItem.setGroupTicketId(item.optInt("groupTicketId"));
					orderItem.setCreateTime(item.optString("createTime"));
					orderItem.setDeliverStatus(item.optInt("deliverStatus"));
					orderItem.setExpress(item.optString("express"));
					orderItem.setExpressNo(item.optString("expressNo"));
					orderItem.setIdCardNo(item.optString("idCardNo"));
					orderItem.setMobile(item.optString("mobile"));
					orderItem.setOrderNo(item.optString("orderNo"));
					orderItem.setUseStatus(item.optInt("useStatus"));
					orderItem.setUserId(item.optInt("userId"));
					orderItem.setRealName(item.optString("realName"));
					orderItem.setPayStatus(item.optInt("payStatus"));
					// Dividing by 100 turns 1250 into 12.5.
					orderItem.setPayMoney(item.optDouble("payMoney")/100);
					orderItem.setTotalMoney(item.optDouble("totalMoney")/100);
					// The key is read as "effctiveDate", the same spelling the detail handler
					// uses.
					orderItem.setEffectiveDate(item.optString("effctiveDate"));
					orderItem.setCheckStatus(item.optInt("checkStatus"));
					groupTicketOrderItemList.add(orderItem);
				}
			}
			// PageInfo is built whenever "data" exists, even for an empty page; missing counts
			// default to 0.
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
	
	/**
	 * Overrides the base accessor so callers holding the base type get this response's paging.
	 */
	@Override
	public PageInfo getPageInfo() {
		return this.pageInfo;
	}
	
}
