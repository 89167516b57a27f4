/*
 * Turns a paged points-history response into MyIntegrationItem objects and a PageInfo. Inside the
 * "data" object, each element of the "result" array is mapped field by field, and the four paging
 * counters are then copied. When "data" is missing, both getters keep returning null.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.MyIntegrationItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyIntegrationListHandler extends ACheckableJsonParser {

	private List<MyIntegrationItem> myIntegrationItemList;
	private PageInfo pageInfo;
	@Override
	protected void parserContent(JSONObject jsonObject) throws Exception {
		JSONObject result = jsonObject.optJSONObject("data");
		if(result != null){
			// The list is created as soon as "data" exists, so an empty or missing array yields an
			// empty list rather than null, unlike MessageListHandler.
			myIntegrationItemList = new ArrayList<MyIntegrationItem>();
			JSONArray array = result.optJSONArray("result");
			if(array != null && array.length() > 0){
				int size = array.length();
				for(int i=0 ; i<size; i++){
					JSONObject item = array.optJSONObject(i);
					MyIntegrationItem mii = new MyIntegrationItem();
					// A missing id becomes "0", because optLong defaults to 0 before the
					// conversion to a string.
					mii.setId(String.valueOf(item.optLong("id")));
					mii.setStatus(item.optInt("status"));
					mii.setUserId(item.optInt("userId"));
					mii.setCreateTime(item.optString("createTime"));
					mii.setRemark(item.optString("remark"));
					mii.setRemark1(item.optString("remark1"));
					mii.setRemark2(item.optString("remark2"));
					mii.setPoints(item.optString("points"));
					mii.setPointsStr(item.optString("pointsStr"));
					mii.setType(item.optInt("type"));
					mii.setTypeStr(item.optString("typeStr"));
					myIntegrationItemList.add(mii);
				}
			}
			// The fields pageNo, totalPages, totalCount and pageSize map to index, page count,
			// record count and page size; optInt gives 0 for any that are absent.
			pageInfo = new PageInfo();
			pageInfo.setPageIndex(result.optInt("pageNo"));
			pageInfo.setPageNum(result.optInt("totalPages"));
			pageInfo.setRecordNum(result.optInt("totalCount"));
			pageInfo.setPageSize(result.optInt("pageSize"));
		}
	}
	
	public List<MyIntegrationItem> getMyIntegrationItemList(){
		return myIntegrationItemList;
	}

	@Override
	public PageInfo getPageInfo() {
		return pageInfo;
	}

}
