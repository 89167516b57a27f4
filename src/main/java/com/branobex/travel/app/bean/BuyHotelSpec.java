/*
 * Pairs a hotel entity with per-day purchase details and joins those details into one id:count
 * string.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description:
 * File：BuyHotelSpec.java
 */
public class BuyHotelSpec implements Serializable{
    public WLGoodSpec.HotelEntity hotel;
    public ArrayList<BuyHotelDetail> buyDetail;//包含多少天购买信息

    /**
     * 返回格式是  viewspotId:viewspotNum_viewspotId:viewspotNum
     */
    public String getViewspotStr() {
        StringBuilder sb = new StringBuilder();
        // A null buyDetail throws NullPointerException here; an empty list skips the loop and
        // yields "".
        for (BuyHotelDetail buyViewSpotDetail : buyDetail) {
            // %d needs getId() to return an integer type, or String.format throws
            // IllegalFormatConversionException.
            sb.append(String.format("%d:%d", buyViewSpotDetail.data.getId(), buyViewSpotDetail.buyNumber));
            sb.append("_");
        }
        // Drops the trailing separator: entries (3,2) and (7,1) build "3:2_7:1_", which becomes
        // "3:2_7:1"; with no entries lastIndexOf gives -1 and nothing is removed.
        int lastSeparator = sb.lastIndexOf("_");
        if (lastSeparator >= 0) {
            sb.deleteCharAt(lastSeparator);
        }
        return sb.toString();
    }

    public static class BuyHotelDetail implements Serializable{
        public WLGoodSpec.HotelEntity.SpecsEntity data;//某一天详细
        public int buyNumber;//购买数据


        public BuyHotelDetail(WLGoodSpec.HotelEntity.SpecsEntity data, int buyNumber) {
            this.data = data;
            this.buyNumber = buyNumber;
        }

        public BuyHotelDetail() {
        }
    }
}
