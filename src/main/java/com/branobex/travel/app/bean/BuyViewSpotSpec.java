/*
 * Pairs a viewspot entity with its per-day purchase details and joins those details into one
 * id:count string separated by underscores.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description:
 * File：BuyViewSpotSpec.java
 */
public class BuyViewSpotSpec implements Serializable{
    public WLGoodSpec.ViewspotEntity viewspot;
    public ArrayList<BuyViewSpotDetail> buyDetail;//包含多少天购买信息

    /**
     * 返回格式是  viewspotId:viewspotNum_viewspotId:viewspotNum
     */
    public String getViewspotStr() {
        StringBuilder sb = new StringBuilder();
        // A null buyDetail throws NullPointerException here; an empty list leaves the builder
        // empty and returns "".
        for (BuyViewSpotDetail buyViewSpotDetail : buyDetail) {
            // %d requires getId() to return an integer type; any other type makes String.format
            // throw IllegalFormatConversionException.
            sb.append(String.format("%d:%d", buyViewSpotDetail.data.getId(), buyViewSpotDetail.buyNumber));
            sb.append("_");
        }
        // Removes the separator appended after the last entry: (5,1) and (9,4) give "5:1_9:4_",
        // trimmed to "5:1_9:4"; with no entries the index is -1 and nothing changes.
        int lastSeparator = sb.lastIndexOf("_");
        if (lastSeparator >= 0) {
            sb.deleteCharAt(lastSeparator);
        }
        return sb.toString();
    }

    public static class BuyViewSpotDetail implements Serializable{
        public WLGoodSpec.ViewspotEntity.SpecsEntityX data;//某一天详细
        public int buyNumber;//购买数据

        public BuyViewSpotDetail(WLGoodSpec.ViewspotEntity.SpecsEntityX data, int buyNumber) {
            this.data = data;
            this.buyNumber = buyNumber;
        }

        public BuyViewSpotDetail() {
        }
    }
}
