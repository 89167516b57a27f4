/*
 * Builds the banner list from the "data" array, one BannerItem per element. Three optional fields
 * hold numbers as text and are converted to integers only when they carry a value. The list stays
 * null when "data" is missing or empty, so getBannerItemList then returns null rather than an
 * empty list.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BannerItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;
import com.branobex.travel.mob.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerItemHandler extends ACheckableJsonParser {

	private List<BannerItem> bannerItemList;

	@Override
	protected void parserContent(JSONObject content) throws Exception {
		JSONArray dataJSONArray = content.optJSONArray("data");
		if(dataJSONArray != null && dataJSONArray.length() > 0) {
			int dataLength = dataJSONArray.length();
			bannerItemList = new ArrayList<BannerItem>();
			for(int i = 0; i < dataLength; i ++) {
				JSONObject item = dataJSONArray.optJSONObject(i);
				BannerItem bannerItem = new BannerItem();
				bannerItem.setId(String.valueOf(item.optLong("id")));
				bannerItem.setName(item.optString("title"));
				String jumpType = item
						.optString("jumpType");
				// Skips both the empty string and the literal text "null", which a JSON null can
				// turn into through optString. Any other non-numeric text makes parseInt throw and
				// ends the parse.
				if(!StringUtil.isEmptyString(jumpType) && !"null".equals(jumpType)) {
					bannerItem.setJumpType(Integer.parseInt(jumpType));
				}
				String imageUrl = item.optString("imgUrl");
				bannerItem.setImageUrl(imageUrl);
				String jumpBusiness = item
						.optString("jumpBusiness");
				if(!StringUtil.isEmptyString(jumpBusiness) && !"null".equals(jumpBusiness)) {
					bannerItem.setJumpBusiness(Integer.parseInt(jumpBusiness));
				}
				String articleType = item
						.optString("articleType");
				if(!StringUtil.isEmptyString(articleType) && !"null".equals(articleType)) {
					bannerItem.setArticleType(Integer.parseInt(articleType));
				}
				bannerItem.setUrl(item.optString("goUrl"));
				bannerItemList.add(bannerItem);
			}
		}
	}

	public List<BannerItem> getBannerItemList() {
		return bannerItemList;
	}
	
}
