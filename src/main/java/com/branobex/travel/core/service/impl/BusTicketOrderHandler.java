/*
 * Wraps the order number returned in "data" in an OrderItem. orderItem stays null when "data" is
 * missing or JSON null.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.OrderItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

public class BusTicketOrderHandler extends ACheckableJsonParser {

	private OrderItem orderItem;

	@Override
	protected void parserContent(JSONObject json) throws Exception {
		// optString renders a non-string "data" as its text form, and that text becomes the order
		// number.
		String data = json.optString("data");
		if (!json.isNull("data")) {
			orderItem = new OrderItem();
			orderItem.setOrderNo(data);
		}
	}

	public OrderItem getOrderItem() {
		return orderItem;
	}
}
