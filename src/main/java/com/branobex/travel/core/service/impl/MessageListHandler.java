/*
 * Turns a paged response into MessageItem objects and a PageInfo. It reads the "data" object, maps
 * each entry of its "result" array field by field, then copies the four paging counters. When
 * "data" is missing, both getters keep returning null.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.MessageItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListHandler extends ACheckableJsonParser {

	private List<MessageItem> messageItemList;
	private PageInfo pageInfo;
	@Override
	protected void parserContent(JSONObject jsonObject) throws Exception {
		JSONObject result = jsonObject.optJSONObject("data");
		if(result != null){
			JSONArray data = result.optJSONArray("result");
			// When the array is missing or empty the list is never created, so getMessageItemList
			// returns null, not an empty list.
			if(data != null && data.length() > 0){
				int size = data.length();
				messageItemList = new ArrayList<MessageItem>();
				for(int i=0 ; i < size ; i++){
					JSONObject tmpObj = data.optJSONObject(i);
					// Entries that are not JSON objects are skipped, so the list can be shorter
					// than the array.
					if(tmpObj != null){
						MessageItem item = new MessageItem();
						// The numeric id is stored as a string. A missing id gives optLong's
						// default of 0, which becomes "0".
						item.setId(String.valueOf(tmpObj.optLong("id")));
						item.setMsgTitle(tmpObj.optString("title"));
						item.setIsRead(tmpObj.optInt("isRead"));
						item.setMemberId(tmpObj.optString("memberId"));
						item.setMsgContent(tmpObj.optString("content"));
						item.setMsgTime(tmpObj.optLong("createDate"));
						item.setPushInfoId(tmpObj.optString("pushInfoId"));
						item.setPushType(tmpObj.optInt("pushType"));
						item.setUrl(tmpObj.optString("url"));
						
						messageItemList.add(item);
					}
				}
			}
			
			// Paging info is built whenever "data" exists, even when no items were parsed.
			pageInfo = new PageInfo();
			pageInfo.setPageIndex(result.optInt("pageNo"));
			pageInfo.setPageNum(result.optInt("totalPages"));
			pageInfo.setRecordNum(result.optInt("totalCount"));
			pageInfo.setPageSize(result.optInt("pageSize"));
		}
		
	}
	
	public List<MessageItem> getMessageItemList(){
		return messageItemList;
	}

	@Override
	public PageInfo getPageInfo() {
		return pageInfo;
	}
	

}
