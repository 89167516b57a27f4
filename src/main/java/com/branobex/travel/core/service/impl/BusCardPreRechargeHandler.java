/*
 * Parses recharge options for a bus card: two prices scaled down by 100, a promotion text, and one
 * item per object in "list". The result is null when "data" is not an object. The item list is
 * attached only when "list" has elements; otherwise the empty list built beforehand is dropped.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusCardPreRechargeInfo;
import com.branobex.travel.core.bean.BusCardPreRechargeItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusCardPreRechargeHandler extends ACheckableJsonParser {

	private BusCardPreRechargeInfo mBusCardPreRechargeInfo;

	@Override
	protected void parserContent(JSONObject content) throws Exception {
		JSONObject data = content.optJSONObject("data");
		if(data != null) {
			mBusCardPreRechargeInfo = new BusCardPreRechargeInfo();
			// For example, a modifyPrice of 800 becomes 8.0, and a missing price gives NaN.
			mBusCardPreRechargeInfo.setModifyPrice(data.optDouble("modifyPrice") / 100);
			mBusCardPreRechargeInfo.setNormalPrice(data.optDouble("normalPrice") / 100);
			mBusCardPreRechargeInfo.setPromotionDetail(data.optString("promotionDetail"));
			List<BusCardPreRechargeItem> busCardPreRechargeItemList = new ArrayList<BusCardPreRechargeItem>();
			JSONArray reslutArray = data.optJSONArray("list");
			if(reslutArray != null && reslutArray.length() > 0) {
				for(int i = 0; i < reslutArray.length(); i ++) {
					JSONObject item = reslutArray.optJSONObject(i);
					if(item != null) {
						BusCardPreRechargeItem business = new BusCardPreRechargeItem();
						// The id is the array index as text. Null elements are skipped without
						// renumbering, so ids can have gaps such as "0", "2".
						business.setId(String.valueOf(i));
						business.setEndTime(item.optLong("endTime"));
						business.setEndTimeStr(item.optString("endTimeStr"));
						business.setIsNew(item.optInt("isNew"));
						business.setRouteName(item.optString("routeName"));
						business.setRouteSeq(item.optString("routeSeq"));
						business.setPkgIds(item.optString("pckIds"));
						business.setTips(item.optString("tips"));
						business.setValidStartTime(item.optLong("validStartTime"));
						business.setValidEndTime(item.optLong("validEndTime"));
						busCardPreRechargeItemList.add(business);
					}
				}
				mBusCardPreRechargeInfo.setBusCardPreRechargeItemList(busCardPreRechargeItemList);
			}
		}
	}
	
	public BusCardPreRechargeInfo getBusCardPreRechargeInfo() {
		return mBusCardPreRechargeInfo;
	}

}
