/*
 * Reads a bus barcode scan response whose "data" holds either an object describing the ride or an
 * array of arrays of name/value pairs. optJSONObject and optJSONArray each return null for the
 * other shape, so at most one branch fills the result. The info object is created first, and the
 * status and message then go into an ActionException attached to it.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusBarCodeScanFailSubItem;
import com.branobex.travel.core.bean.BusBarCodeScanResultInfo;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.service.impl.ASimpleCheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusBarCodeScanResultInfoHandler extends ASimpleCheckableJsonParser {

	private BusBarCodeScanResultInfo barCodeScanResultInfo;

	@Override
	protected void parserContent(JSONObject content) throws Exception {
		barCodeScanResultInfo = new BusBarCodeScanResultInfo();
		// getInt throws when status is missing or non-numeric; the info object already exists at
		// that point but carries no exception.
		int status = content.getInt("status");
		String msg = content.optString("msg");
		ActionException ex = new ActionException();
		ex.setExCode(status);
		ex.setExMessage(msg);
		JSONObject dataJsonObject = content.optJSONObject("data");
		if(dataJsonObject != null) { // 扫码成功的乘车信息
			barCodeScanResultInfo.setSeatCode(dataJsonObject.optString("seatCode"));
			barCodeScanResultInfo.setRideTime(dataJsonObject.optString("rideTime"));
			barCodeScanResultInfo.setRouteCode(dataJsonObject.optString("routeCode"));
			barCodeScanResultInfo.setEndStationName(dataJsonObject.optString("endStationName"));
			barCodeScanResultInfo.setStartStationName(dataJsonObject.optString("startStationName"));
			barCodeScanResultInfo.setSendOffTime(dataJsonObject.optString("sendOffTime"));
			barCodeScanResultInfo.setReserveDate(dataJsonObject.optString("reverseDate"));
			barCodeScanResultInfo.setVehicleNo(dataJsonObject.optString("vehicleNo"));
			barCodeScanResultInfo.setRouteName(dataJsonObject.optString("routeName"));
		}
		// For example, data [[{"name":"a","value":"1"}],[]] gives two inner lists, the second one
		// empty. An outer element that is not an array is skipped, and no list is added for it.
		JSONArray dataArray = content.optJSONArray("data");
		if(dataArray != null) {
			List<List<BusBarCodeScanFailSubItem>> allList = new ArrayList<List<BusBarCodeScanFailSubItem>>();
			for(int i = 0; i < dataArray.length(); i ++) {
				JSONArray subDataArray = dataArray.optJSONArray(i);
				if(subDataArray == null) { continue; }
				List<BusBarCodeScanFailSubItem> subItemList = new ArrayList<BusBarCodeScanFailSubItem>();
				for(int j = 0; j < subDataArray.length(); j ++) {
					JSONObject dataJsonObject2 = subDataArray.optJSONObject(j);
					BusBarCodeScanFailSubItem busBarCodeScanFailSubItem = new BusBarCodeScanFailSubItem();
					busBarCodeScanFailSubItem.setName(dataJsonObject2.optString("name"));
					busBarCodeScanFailSubItem.setValue(dataJsonObject2.optString("value"));
					subItemList.add(busBarCodeScanFailSubItem);
				}
				allList.add(subItemList);
			}
			barCodeScanResultInfo.setFailSubItemList(allList);
		}
		if(barCodeScanResultInfo != null) {
			barCodeScanResultInfo.setActionException(ex); 
		}
	}
	
	public BusBarCodeScanResultInfo getBarCodeScanResultInfo() {
		return barCodeScanResultInfo;
	}

}
