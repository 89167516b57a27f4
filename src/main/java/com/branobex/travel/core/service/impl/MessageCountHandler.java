/*
 * Reads the top-level "data" field as the message count, which getMessageCount returns; optInt
 * gives 0 when the field is absent or not numeric.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

public class MessageCountHandler extends ACheckableJsonParser {

	private int messageCount;
	@Override
	protected void parserContent(JSONObject jsonObject) throws Exception {
		messageCount = jsonObject.optInt("data");
		
	}
	
	public int getMessageCount(){
		return messageCount;
	}

}
