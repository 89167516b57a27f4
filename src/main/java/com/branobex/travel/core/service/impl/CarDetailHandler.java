/*
 * Parses one charter-trip detail from the "data" object into a CarDetail, attaching its image list
 * and ticket-spec list when they are present. parserContent builds the whole object in one pass,
 * and getCarDetail returns it or null if "data" was not an object.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.CarBannerItem;
import com.branobex.travel.core.bean.CarDetail;
import com.branobex.travel.core.bean.CarTicketSpecItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 顺风车中包车详情
 */
public class CarDetailHandler extends ACheckableJsonParser {

	private CarDetail carDetail;

	@Override
	protected void parserContent(JSONObject json) throws Exception {
		JSONObject jsonObject = json.optJSONObject("data");
		if (jsonObject != null) {
			carDetail = new CarDetail();
			carDetail.setId(String.valueOf(jsonObject.optLong("id")));
			carDetail.setName(jsonObject.optString("name"));
			// Dividing by 100d forces floating-point division: 1999 becomes 19.99, whereas integer
			// division would give 19.
			carDetail.setStartPrice(jsonObject.optInt("startPrice") / 100d);
			carDetail.setStartTime(jsonObject.optLong("startTime"));
			carDetail.setCreateTime(jsonObject.optLong("createTime"));
			// The address comes from the "addr" key.
			carDetail.setAddress(jsonObject.optString("addr"));
			carDetail.setMinLimit(jsonObject.optInt("minLimit"));
			carDetail.setBuyLimit(jsonObject.optInt("buyLimit"));
			// The "destroyUserId" key feeds setDestoryUserId, defaulting to 0.
			carDetail.setDestoryUserId(jsonObject.optInt("destroyUserId"));
			carDetail.setImg(jsonObject.optString("img"));
			carDetail.setUpdateTime(jsonObject.optLong("updateTime"));
			carDetail.setUpStatus(jsonObject.optInt("upStatus"));
			carDetail.setEndTime(jsonObject.optLong("endTime"));
			carDetail.setSeq(jsonObject.optInt("seq"));
			carDetail.setPhone(jsonObject.optString("phone"));
			carDetail.setIntro(jsonObject.optString("intro"));
			carDetail.setNotice(jsonObject.optString("notice"));
			// Coordinates use optDouble, so missing latitude or longitude become NaN rather than
			// 0.
			carDetail.setLat(jsonObject.optDouble("latitude"));
			carDetail.setLon(jsonObject.optDouble("longitude"));
			// Only the string "1" marks the detail as collected; a numeric 1 also qualifies
			// because optString renders it as "1", while a missing key or any other value gives
			// false.
			carDetail.setCollect("1".equals(jsonObject.optString("isCollect")));

			// The image list is attached only when it has entries; otherwise setCarBannerItemList
			// is never called and the CarDetail keeps its own default.
			JSONArray jsonArray = jsonObject.optJSONArray("carTicketImgList");
			if (jsonArray != null && jsonArray.length() > 0) {
				List<CarBannerItem> carBannerItemList = new ArrayList<CarBannerItem>();
				int lengthJ = jsonArray.length();
				for (int j = 0; j < lengthJ; j++) {
					// Each image entry must be a JSON object, because optJSONObject returns null
					// otherwise.
					JSONObject jsonObj = jsonArray.optJSONObject(j);
					CarBannerItem carBannerItem = new CarBannerItem();
					carBannerItem.setId(String.valueOf(jsonObj.optLong("id")));
					carBannerItem.setCarTicketId(jsonObj.optInt("carTicketId"));
					carBannerItem.setSort(jsonObj.optInt("sort"));
					carBannerItem.setImgUrl(jsonObj.optString("imgUrl"));
					carBannerItemList.add(carBannerItem);
				}
				carDetail.setCarBannerItemList(carBannerItemList);
			}

			// Ticket specs follow the same rule, and are attached only when the array is
			// non-empty.
			JSONArray jsonArray2 = jsonObject.optJSONArray("ticketSpecList");
			if (jsonArray2 != null && jsonArray2.length() > 0) {
				List<CarTicketSpecItem> carTicketSpecItemList = new ArrayList<CarTicketSpecItem>();
				int length = jsonArray2.length();
				for (int i = 0; i < length; i++) {
					JSONObject objItem = jsonArray2.optJSONObject(i);
					CarTicketSpecItem carTicketSpecItem = new CarTicketSpecItem();
					carTicketSpecItem.setSort(objItem.optInt("sort"));
					carTicketSpecItem.setId(String.valueOf(objItem.optLong("id")));
					carTicketSpecItem.setCreateTime(objItem.optLong("createTime"));
					carTicketSpecItem.setIsDelete(objItem.optInt("isDelete"));
					// Spec prices are in hundredths: 2500 becomes 25.0, and an absent price yields
					// NaN.
					carTicketSpecItem.setSpecOldPrice(objItem.optDouble("specOldPrice") / 100);
					carTicketSpecItem.setSpecPrice(objItem.optDouble("specPrice") / 100);
					carTicketSpecItem.setSpecTitle(objItem.optString("specTitle"));
					carTicketSpecItem.setSpecTotal(objItem.optInt("specTotal"));
					carTicketSpecItem.setTicketId(objItem.optInt("ticketId"));
					carTicketSpecItemList.add(carTicketSpecItem);
				}
				carDetail.setCarTicketSpecItemList(carTicketSpecItemList);
			}

		}
	}

	public CarDetail getCarDetail() {
		return carDetail;
	}
}
