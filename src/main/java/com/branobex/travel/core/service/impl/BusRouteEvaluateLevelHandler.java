/*
 * Parses the list of rating levels used when rating a route, reading the "data" array directly
 * with no paging. Each array entry becomes a BusEvaluateLevelItem, and getLevelItemList returns
 * the result after parserContent has run.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusEvaluateLevelItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 线路评价中评级参数
 */
public class BusRouteEvaluateLevelHandler extends ACheckableJsonParser {

	/**
	 * Null when "data" is absent, is not an array, or is empty.
	 */
	private List<BusEvaluateLevelItem> mLevelItemList;

	@Override
	protected void parserContent(JSONObject json) throws Exception {
		JSONArray jsonArray = json.optJSONArray("data");
		if (jsonArray != null && jsonArray.length() > 0) {
			mLevelItemList = new ArrayList<BusEvaluateLevelItem>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element must be a JSON object, because optJSONObject returns null for
				// anything else.
				JSONObject objItem = jsonArray.optJSONObject(i);
				BusEvaluateLevelItem levelItem = new BusEvaluateLevelItem();
				levelItem.setId(String.valueOf(objItem.optLong("id")));
				// Times are kept as strings here, so a missing time becomes "" rather than 0.
				levelItem.setUpdateTime(objItem.optString("updateTime"));
				levelItem.setCreateTime(objItem.optString("createTime"));
				levelItem.setLevelKey(objItem.optString("levelKey"));
				levelItem.setRemark1(objItem.optString("remark1"));
				levelItem.setRemark2(objItem.optString("remark2"));
				levelItem.setSeq(objItem.optInt("seq"));
				// The status value is read from the "stattus" key as an int, defaulting to 0.
				levelItem.setStattus(objItem.optInt("stattus"));
				levelItem.setName(objItem.optString("name"));
				mLevelItemList.add(levelItem);
			}
		}
	}

	public List<BusEvaluateLevelItem> getLevelItemList() {
		return mLevelItemList;
	}
}
