/*
 * Wraps the order number from "data" in an order item. The getter returns null when "data" is
 * missing or JSON null.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusCardYidongOrderItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

public class BusCardChangeOrderHandler extends ACheckableJsonParser {

	private BusCardYidongOrderItem orderItem;

	@Override
	protected void parserContent(JSONObject content) throws Exception {
		String dataStr = content.optString("data");
		if(!content.isNull("data")) {
			orderItem = new BusCardYidongOrderItem();
			// A numeric data value is stored in its text form.
			orderItem.setOrderNo(dataStr);
		}
	}

	public BusCardYidongOrderItem getOrderItem() {
		return orderItem;
	}
}
