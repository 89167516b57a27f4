/*
 * Parses a bus's seat list from the "data" array into BusSeatItem objects with no paging.
 * getBusSeatItemList returns the list that parserContent built.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusSeatItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusSeatItemListHandler extends ACheckableJsonParser {

	/**
	 * Non-null, and possibly empty, whenever "data" is an array, because no length check guards
	 * its creation.
	 */
	private List<BusSeatItem> busSeatItemList;

	@Override
	protected void parserContent(JSONObject json) throws Exception {
		JSONArray jsonArray=json.optJSONArray("data");
		if (jsonArray!=null) {
			busSeatItemList=new ArrayList<BusSeatItem>();
			for(int i=0;i<jsonArray.length();i++){
				JSONObject objItem=jsonArray.optJSONObject(i);
				BusSeatItem busSeatItem=new BusSeatItem();
				// The id is copied as a string directly, so a numeric id keeps its JSON text form.
				busSeatItem.setId(objItem.optString("id"));
				if(objItem.has("isLimit")){
					// isLimit is parsed from its string form, so "1" or 1 gives 1. A present but
					// non-numeric value such as JSON null throws NumberFormatException out of
					// parserContent, and an absent key leaves the item's default.
					busSeatItem.setIsLimit(Integer.parseInt(objItem.optString("isLimit")));
				}
				busSeatItem.setType(objItem.optInt("type"));
				busSeatItem.setStatus(objItem.optInt("status"));
				busSeatItem.setSeq(objItem.optInt("seq"));
				busSeatItem.setSeatCode(objItem.optString("seatCode"));
				busSeatItemList.add(busSeatItem);
			}
		}

	}

	public List<BusSeatItem> getBusSeatItemList() {
		return busSeatItemList;
	}

	
}
