/*
 * Assembles a GroupTicketDetail from the data object of a package ticket detail response. It
 * covers banner images, an optional hotel with its specs, view spots, scalar ticket fields, time
 * spans and date limits. Spec and view spot parsing is handed to TravelParserUtil, while the other
 * nested arrays are mapped inline. getGroupTicketDetail returns the result once parserContent has
 * run; when data is missing, the previous value is kept.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.GroupTicketDetail;
import com.branobex.travel.core.bean.TravelBannerItem;
import com.branobex.travel.core.bean.TravelDetailDateLimitItem;
import com.branobex.travel.core.bean.TravelDetailTimeSpanItem;
import com.branobex.travel.core.bean.TravelHotelItem;
import com.branobex.travel.core.util.TravelParserUtil;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 套票详情
 */
public class GroupTicketDetailHandler extends ACheckableJsonParser {
    /**
     * Replaced by a new object on every response that carries a data object.
     */
    private GroupTicketDetail groupTicketDetail;

    @Override
    protected void parserContent(JSONObject contentObj) throws Exception {
        JSONObject dataObj = contentObj.optJSONObject("data");
        if (dataObj != null) {
            groupTicketDetail = new GroupTicketDetail();
            JSONArray imgsArray = dataObj.optJSONArray("imgs");
            // The banner list is allocated before the check but attached only when imgs is a
            // non-empty array. Otherwise the detail keeps its own default list.
            List<TravelBannerItem> travelBannerItemList = new ArrayList<TravelBannerItem>();
            if (imgsArray != null && imgsArray.length() > 0) {
                int imgSize = imgsArray.length();
                for (int idx = 0; idx < imgSize; idx++){
                    JSONObject imgJsonObj = imgsArray.optJSONObject(idx);
                    TravelBannerItem travelBannerItem = new TravelBannerItem();
                    // Each banner keeps its sort value as given; no sorting happens here, so the
                    // list follows array order.
                    travelBannerItem.setId(String.valueOf(imgJsonObj.optLong("id")));
                    travelBannerItem.setSort(imgJsonObj.optInt("sort"));
                    travelBannerItem.setImgUrl(imgJsonObj.optString("imgUrl"));
                    travelBannerItem.setGroupTicketId(imgJsonObj.optInt("groupTicketId"));
                    travelBannerItemList.add(travelBannerItem);
                }

                groupTicketDetail.setTravelBannerItemList(travelBannerItemList);
            }

            // The hotel is optional. Without a hotel object, no TravelHotelItem is set and the
            // hotel's specs are not parsed at all.
            JSONObject hotelObj = dataObj.optJSONObject("hotel");
            if (hotelObj != null) {
                TravelHotelItem travelHotelItem = new TravelHotelItem();
                travelHotelItem.setId(String.valueOf(hotelObj.optLong("id")));
                travelHotelItem.setAddress(hotelObj.optString("address"));
                travelHotelItem.setName(hotelObj.optString("name"));
                travelHotelItem.setCreateTime(hotelObj.optString("createTime"));
                travelHotelItem.setDestroyUserId(hotelObj.optInt("destroyUserId"));
                // Coordinates are read with optDouble, so a missing longitude or latitude becomes
                // NaN rather than 0.
                travelHotelItem.setLon(hotelObj.optDouble("longitude"));
                travelHotelItem.setLat(hotelObj.optDouble("latitude"));
                travelHotelItem.setIntroduce(hotelObj.optString("introduce"));
                travelHotelItem.setTelephone(hotelObj.optString("telephone"));
                travelHotelItem.setNotice(hotelObj.optString("notice"));
                travelHotelItem.setDetailUrl(hotelObj.optString("detailUrl"));
                travelHotelItem.setHeadImg(hotelObj.optString("headImg"));
                // peopleNum is read from the outer data object, not from hotel, so the hotel item
                // and the detail get the same count.
                travelHotelItem.setPeopleNum(dataObj.optInt("peopleNum"));

                JSONArray specsArray = hotelObj.optJSONArray("specs");
                // The specs array is passed to TravelParserUtil.parseSpecs together with the
                // constant 2. The array is null when the hotel has no specs key.
                travelHotelItem.setTravelSpecItemList(TravelParserUtil.parseSpecs(specsArray, 2));

                groupTicketDetail.setTravelHotelItem(travelHotelItem);
            }

            JSONArray viewspotArray = dataObj.optJSONArray("viewspot");
            // View spots are handed to the helper even when the viewspot key is missing, in which
            // case the array passed on is null.
            groupTicketDetail.setTravelViewSpotItemList(TravelParserUtil.parseTravelViewSpotList(viewspotArray));
            groupTicketDetail.setCreateTime(dataObj.optString("createTime"));
            // effectiveEndDate is stored through setEffectiveDate, alongside the separate start
            // date on the next line.
            groupTicketDetail.setEffectiveDate(dataObj.optString("effectiveEndDate"));
            groupTicketDetail.setEffectiveStartDate(dataObj.optString("effectiveStartDate"));
            groupTicketDetail.setHotelId(dataObj.optInt("hotelId"));
            groupTicketDetail.setIntroduce(dataObj.optString("introduce"));
            groupTicketDetail.setName(dataObj.optString("name"));
            // startPrice is scaled down by 100, so 15800 becomes 158.0. When absent, it is NaN.
            groupTicketDetail.setStartPrice(dataObj.optDouble("startPrice") / 100d);
            groupTicketDetail.setTitleImg(dataObj.optString("titleImg"));
            groupTicketDetail.setId(String.valueOf(dataObj.optLong("id")));
            // Only the string "1" marks the ticket as collected. A numeric 1 also matches, because
            // optString converts it to "1". Values such as "0" or "true", and a missing key, all
            // give false.
            groupTicketDetail.setCollect("1".equals(dataObj.optString("isCollect")));
            // The explicit default 0 matches what optInt returns anyway for a missing or
            // non-numeric value.
            groupTicketDetail.setPeopleNum(dataObj.optInt("peopleNum",0));
            // effectiveStart and effectiveEnd are stored as longs, 0 when absent, next to the
            // string date fields above.
            groupTicketDetail.setEffectiveEnd(dataObj.optLong("effectiveEnd"));
            groupTicketDetail.setEffectiveStart(dataObj.optLong("effectiveStart"));
            groupTicketDetail.setBuyLimit(dataObj.optInt("buyLimit"));
            groupTicketDetail.setType(dataObj.optInt("type"));
            JSONArray timeSpansArray = dataObj.optJSONArray("timeSpans");
            if (timeSpansArray != null && timeSpansArray.length() > 0) {
                List<TravelDetailTimeSpanItem> travelDetailTimeSpanItemList = new ArrayList<TravelDetailTimeSpanItem>();
                // Entries that are not JSON objects are skipped, so the resulting list can be
                // shorter than the array.
                for (int tsIdx = 0; tsIdx < timeSpansArray.length(); tsIdx++) {
                    JSONObject currTsDataObj = timeSpansArray.optJSONObject(tsIdx);
                    if (currTsDataObj != null) {
                        TravelDetailTimeSpanItem travelDetailTimeSpanItem = new TravelDetailTimeSpanItem();
                        // Time span items are filled through public fields rather than setters.
                        // Only id and title are kept.
                        travelDetailTimeSpanItem.id = currTsDataObj.optInt("id");
                        travelDetailTimeSpanItem.title = currTsDataObj.optString("title");
                        travelDetailTimeSpanItemList.add(travelDetailTimeSpanItem);
                    }
                }
                // Attached only when timeSpans is a non-empty array, even if every entry was
                // skipped and the list is empty.
                groupTicketDetail.setTravelDetailTimeSpanItemList(travelDetailTimeSpanItemList);
            }
            JSONArray dateLimitsArray = dataObj.optJSONArray("dateLimits");
            if (dateLimitsArray != null && dateLimitsArray.length() > 0) {
                List<TravelDetailDateLimitItem> travelDetailDateLimitItemList = new ArrayList<TravelDetailDateLimitItem>();
                // As with time spans, non-object entries are dropped. Each kept entry carries only
                // its limitDate string.
                for (int dlIdx = 0; dlIdx < dateLimitsArray.length(); dlIdx++) {
                    JSONObject currDlDataObj = dateLimitsArray.optJSONObject(dlIdx);
                    if (currDlDataObj != null) {
                        TravelDetailDateLimitItem travelDetailDateLimitItem = new TravelDetailDateLimitItem();
                        travelDetailDateLimitItem.limitDate = currDlDataObj.optString("limitDate");
                        travelDetailDateLimitItemList.add(travelDetailDateLimitItem);
                    }
                }
                groupTicketDetail.setTravelDetailDateLimitItemList(travelDetailDateLimitItemList);
            }

        }
    }

    public GroupTicketDetail getGroupTicketDetail() {
        return groupTicketDetail;
    }
}
