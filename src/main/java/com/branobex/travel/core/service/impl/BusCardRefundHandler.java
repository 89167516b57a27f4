/*
 * Keeps the response's top-level "msg" string, which optString turns into an empty string when
 * absent.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

public class BusCardRefundHandler extends ACheckableJsonParser {

	private String msg;

	@Override
	protected void parserContent(JSONObject json) throws Exception {
		msg = json.optString("msg");
	}

	public String getMsg() {
		return msg;
	}

}
