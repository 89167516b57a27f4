/*
 * Parses one page of bus cards from data.result, plus the paging numbers. The card list is created
 * only when "result" has elements, so an empty page gives a null list alongside a non-null
 * PageInfo. With no "data" object, both getters return null.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusCardItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusCardListHandler extends ACheckableJsonParser {

	private PageInfo pageInfo;
	private List<BusCardItem> busCardItemList;

	@Override
	protected void parserContent(JSONObject content) throws Exception {
		JSONObject data = content.optJSONObject("data");
		if(data != null) {
			JSONArray resultArray = data.optJSONArray("result");
			if(resultArray != null && resultArray.length() > 0) {
				busCardItemList = new ArrayList<BusCardItem>();
				int length = resultArray.length();
				for(int i = 0; i < length; i ++) {
					JSONObject item = resultArray.optJSONObject(i);
					BusCardItem busCardItem = new BusCardItem();
					busCardItem.setId(String.valueOf(item.optLong("id")));
					busCardItem.setName(item.optString("name"));
					// account is kept as optDouble returns it, with no scaling, and is NaN when
					// absent.
					busCardItem.setAccount(item.optDouble("account"));
					busCardItem.setCreateTime(item.optString("createTime"));
					busCardItem.setUpdateTime(item.optString("updateTime"));
					busCardItem.setCardNo(item.optString("cardNo"));
					busCardItem.setCardType(item.optString("cardType"));
					busCardItem.setSex(item.optString("sex"));
					busCardItem.setAddress(item.optString("address"));
					busCardItem.setBirthday(item.optString("birthday"));
					busCardItem.setEmail(item.optString("email"));
					// userId is read as an int and turned into text, so a missing value becomes
					// "0".
					busCardItem.setUserId(String.valueOf(item.optInt("userId")));
					busCardItem.setPhone(item.optString("phone"));
					busCardItem.setCreditNo(item.optString("creditNo"));
					busCardItem.setRouteCount(item.optInt("routeCount"));
					busCardItemList.add(busCardItem);
				}
			}
			// 包装分页属性
			pageInfo = new PageInfo();
			// Paging fields default to 0 when their keys are absent.
			pageInfo.setPageIndex(data.optInt("pageNo"));
			pageInfo.setPageNum(data.optInt("totalPages"));
			pageInfo.setRecordNum(data.optInt("totalCount"));
			pageInfo.setPageSize(data.optInt("pageSize"));
		}
	}

	public List<BusCardItem> getBusCardItemList() {
		return busCardItemList;
	}

	@Override
	public PageInfo getPageInfo() {
		return pageInfo;
	}

}
