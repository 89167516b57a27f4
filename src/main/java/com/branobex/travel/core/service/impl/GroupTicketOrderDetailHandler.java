/*
 * Builds one GroupTicketOrderDetail from a response's "data" object; callers read it through
 * getGroupTicketOrderDetail after the inherited parser runs parserContent. Each element of the
 * "item" array becomes a sub-item. Each sub-item's "specs" array goes to
 * parseGroupTicketOrderSpecItem along with the sub-item's isGroupTicket string. Money fields are
 * divided by 100. Three status fields and the spec type are parsed strictly, so a missing or
 * non-numeric value aborts parsing with an exception.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.GroupTicketOrderDetail;
import com.branobex.travel.core.bean.GroupTicketOrderDetailSubItem;
import com.branobex.travel.core.bean.GroupTicketOrderSpecItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupTicketOrderDetailHandler extends ACheckableJsonParser {

	private GroupTicketOrderDetail groupTicketOrderDetail;
	
	@Override
	protected void parserContent(JSONObject content) throws Exception {
		JSONObject data = content.optJSONObject("data");
		if(data != null){
			// Created before the items are read, so the header fields below are filled even when
			// "item" is absent or empty.
			groupTicketOrderDetail = new GroupTicketOrderDetail();
			List<GroupTicketOrderDetailSubItem> groupTicketOrderDetailSubItemList = new ArrayList<GroupTicketOrderDetailSubItem>();
			JSONArray items = data.optJSONArray("item");
			// With no items, the built list is never set on the detail, which keeps whatever list
			// the bean starts with.
			if(items != null && items.length()>0){
				int size = items.length();
				for(int i=0;i<size;i++){
					JSONObject object = items.optJSONObject(i);
					GroupTicketOrderDetailSubItem groupTicketOrderDetailSubItem = new GroupTicketOrderDetailSubItem();
					groupTicketOrderDetailSubItem.setName(object.optString("name"));
					groupTicketOrderDetailSubItem.setPlayDate(object.optString("playDate"));
					groupTicketOrderDetailSubItem.setType(object.optString("type"));
					String isGroupTicket = object.optString("isGroupTicket");
					groupTicketOrderDetailSubItem.setIsGroupTicket(isGroupTicket);
					JSONArray specs = object.optJSONArray("specs");
					// The raw isGroupTicket string is passed down because the spec parser turns it
					// into a boolean on each spec.
					groupTicketOrderDetailSubItem.setGroupTicketOrderSpecItemList(parseGroupTicketOrderSpecItem(specs,isGroupTicket));
					groupTicketOrderDetailSubItemList.add(groupTicketOrderDetailSubItem);
				}
				groupTicketOrderDetail.setGroupTicketOrderDetailSubItemList(groupTicketOrderDetailSubItemList);
			}
			
			groupTicketOrderDetail.setExpress(data.optString("express"));
			groupTicketOrderDetail.setExpressNo(data.optString("expressNo"));
			groupTicketOrderDetail.setAddress(data.optString("address"));
			groupTicketOrderDetail.setName(data.optString("name"));
			// optLong gives 0 for a missing id, so the id string becomes "0" rather than null.
			groupTicketOrderDetail.setId(String.valueOf(data.optLong("id")));
			groupTicketOrderDetail.setGroupTicketId(data.optInt("groupTicketId"));
			groupTicketOrderDetail.setCreateTime(data.optString("createTime"));
			groupTicketOrderDetail.setScore(data.optInt("score"));
			// optString yields an empty string for a missing key, and Integer.parseInt throws
			// NumberFormatException on it, which escapes parserContent; deliverStatus and
			// useStatus behave the same.
			groupTicketOrderDetail.setPayStatus(Integer.parseInt(data.optString("payStatus")));
			groupTicketOrderDetail.setDeliverStatus(Integer.parseInt(data.optString("deliverStatus")));
			groupTicketOrderDetail.setOrderNo(data.optString("orderNo"));
			// Dividing by 100 turns 1250 into 12.5; a missing amount gives NaN from optDouble and
			// stays NaN.
			groupTicketOrderDetail.setPayMoney(data.optDouble("payMoney")/100);
			groupTicketOrderDetail.setUseStatus(Integer.parseInt(data.optString("useStatus")));
			groupTicketOrderDetail.setUserId(data.optInt("userId"));
			groupTicketOrderDetail.setTotalMoney(data.optDouble("totalMoney")/100);
			
			groupTicketOrderDetail.setMobile(data.optString("mobile"));
			groupTicketOrderDetail.setIdCardNo(data.optString("idCardNo"));
			groupTicketOrderDetail.setRealName(data.optString("realName"));
			groupTicketOrderDetail.setPeopleNum(data.optInt("peopleNum"));
			groupTicketOrderDetail.setEffctiveDate(data.optString("effctiveDate"));
			groupTicketOrderDetail.setPlayEndTime(data.optString("playEndTime"));
			groupTicketOrderDetail.setPlayStartTime(data.optString("playStartTime"));
			groupTicketOrderDetail.setPlayDate(data.optString("playDate"));
			groupTicketOrderDetail.setPlayTimeDesc(data.optString("playTimeDesc"));
		}
		
	}
	
	/**
	 * Returns an empty list, never null, when the array is null or empty, so every sub-item holds
	 * a list.
	 */
	private List<GroupTicketOrderSpecItem> parseGroupTicketOrderSpecItem(
			JSONArray array,String isGroupTicket) {
		List<GroupTicketOrderSpecItem> groupTicketOrderSpecItemList = new ArrayList<GroupTicketOrderSpecItem>();
		if(array != null && array.length() > 0){
			int arraySize = array.length();
			for(int i=0;i<arraySize;i++){
				JSONObject object = array.optJSONObject(i);
				GroupTicketOrderSpecItem groupTicketOrderSpecItem = new GroupTicketOrderSpecItem();
				groupTicketOrderSpecItem.setId(String.valueOf(object.optLong("id")));
				groupTicketOrderSpecItem.setExpress(object.optString("express"));
				groupTicketOrderSpecItem.setExpressNo(object.optString("expressNo"));
				groupTicketOrderSpecItem.setIsDelievery(object.optInt("isDelivery"));
				groupTicketOrderSpecItem.setPrice(object.optDouble("price")/100);
				// The key is read exactly as spelled; any other spelling would silently give 0.
				groupTicketOrderSpecItem.setOrderHotelViewSpotId(object.optInt("orerHotelViewspotId"));
				groupTicketOrderSpecItem.setQuantity(object.optInt("quantity"));
				groupTicketOrderSpecItem.setOrderId(object.optString("orderId"));
				groupTicketOrderSpecItem.setSpecName(object.optString("specName"));
				// Unlike the optInt fields above, type is parsed strictly, so a missing type
				// throws instead of defaulting to 0.
				groupTicketOrderSpecItem.setType(Integer.parseInt(object.optString("type")));
				groupTicketOrderSpecItem.setVerifyTime(object.optString("verifyTime"));
				groupTicketOrderSpecItem.setVerifyCode(object.optString("verifyCode"));
				// Only the exact string "1" marks a group ticket; "0", "true" or an empty string
				// all give false.
				if("1".equals(isGroupTicket)){
					groupTicketOrderSpecItem.setGroupTicket(true);
				}else{
					groupTicketOrderSpecItem.setGroupTicket(false);
				}
				groupTicketOrderSpecItemList.add(groupTicketOrderSpecItem);
			}
		}
		return groupTicketOrderSpecItemList;
	}
	
	/**
	 * Returns null until a response containing a "data" object has been parsed.
	 */
	public GroupTicketOrderDetail getGroupTicketOrderDetail() {
		return groupTicketOrderDetail;
	}
	
}
