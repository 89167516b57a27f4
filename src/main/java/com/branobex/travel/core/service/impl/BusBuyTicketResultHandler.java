/*
 * Reads a ticket purchase result: whether payment is still required and the amount due. With no
 * "data" object the getter returns null.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusBuyTicketResultInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

public class BusBuyTicketResultHandler extends ACheckableJsonParser {

	private BusBuyTicketResultInfo busBuyTicketResultInfo;
	
	@Override
	protected void parserContent(JSONObject content) throws Exception {
		JSONObject data = content.optJSONObject("data");
		if(data != null) {
			busBuyTicketResultInfo = new BusBuyTicketResultInfo();
			String isMustPay = data.optString("isMustPay");
			// Only the text "1" sets must-pay. The payment is divided by 100, so 350 becomes 3.5.
			busBuyTicketResultInfo.setMustPay("1".equals(isMustPay));
			busBuyTicketResultInfo.setPayment(data.optDouble("payment") / 100);
		}
	}
	
	public BusBuyTicketResultInfo getBusBuyTicketResultInfo() {
		return busBuyTicketResultInfo;
	}

}
