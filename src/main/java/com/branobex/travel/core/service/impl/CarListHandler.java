/*
 * Parses a paged list of charter trips into CarItem objects and a PageInfo. parserContent reads
 * "data.result" entry by entry, then reads the paging counters from "data", and the getters return
 * what it stored.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.CarItem;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 顺风车中包车列表
 */
public class CarListHandler extends ACheckableJsonParser {

	/**
	 * Null when "data" is absent or "result" is missing or empty.
	 */
	private List<CarItem> carItemList;
	private PageInfo pageInfo;

	@Override
	protected void parserContent(JSONObject json) throws Exception {
		JSONObject jsonObject = json.optJSONObject("data");
		if (jsonObject != null) {
			JSONArray jsonArray = jsonObject.optJSONArray("result");
			if (jsonArray != null && jsonArray.length() > 0) {
				carItemList = new ArrayList<CarItem>();
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject objItem = jsonArray.optJSONObject(i);
					CarItem carItem = new CarItem();
					carItem.setId(String.valueOf(objItem.optLong("id")));
					// The type is parsed from its string form, so "2" or 2 gives 2. A missing type
					// yields "" and makes Integer.parseInt throw NumberFormatException, which ends
					// parsing.
					carItem.setType(Integer.parseInt(objItem.optString("type")));
					carItem.setUrl(objItem.optString("url"));
					// The price is in hundredths: 4500 becomes 45.0, and a missing price gives
					// NaN.
					carItem.setPrice(objItem.optDouble("price") / 100);
					carItem.setImg(objItem.optString("img"));
					carItem.setIntro(objItem.optString("intro"));
					carItem.setCreateTime(objItem.optString("createTime"));
					carItem.setTitle(objItem.optString("title"));
					carItemList.add(carItem);
				}
			}
			// Paging is set whenever "data" is an object, even when no items were parsed.
			pageInfo = new PageInfo();
			pageInfo.setPageIndex(jsonObject.optInt("pageNo"));
			pageInfo.setPageNum(jsonObject.optInt("totalPages"));
			pageInfo.setRecordNum(jsonObject.optInt("totalCount"));
			pageInfo.setPageSize(jsonObject.optInt("pageSize"));
		}
	}

	public List<CarItem> getCarItemList() {
		return carItemList;
	}

	@Override
	public PageInfo getPageInfo() {
		return pageInfo;
	}
}
