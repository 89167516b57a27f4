/*
 * Keeps the "data" value as text; org.json's optString yields an empty string when it is missing.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

public class BusCardChangeMoneyHandler extends ACheckableJsonParser {

	private String money;
	
	@Override
	protected void parserContent(JSONObject content) throws Exception {
		money = content.optString("data");
	}
	
	public String getMoney() {
		return money;
	}

}
