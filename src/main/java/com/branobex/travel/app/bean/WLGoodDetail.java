/*
 * Holds the full view of one group ticket: id, name, type, starting price, an effective date range
 * as strings, image urls, the favourite flag, summary text with a summary html url, a notice, one
 * hotel and a list of viewspots. hotel and viewspot are plain references with no default, so a
 * reader must allow for null in either.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** A group ticket; type 1 = hotel and viewspots; isCollect 1 = in favourites. */
public class WLGoodDetail implements Serializable {
    private int id;
    private String name;
    private int type;
    private int startPrice;
    private String effectiveStartDate;
    private String effectiveEndDate;
    private List<ImgsEntity> imgs;
    private int isCollect;
    private String summary;
    private String summaryHtmlUrl;
    private String notice;
    /**
     * Java serialization of this object requires BaseCombo to be Serializable, for the hotel and
     * for each element of viewspot alike.
     */
    private BaseCombo hotel;
    private List<BaseCombo> viewspot;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getStartPrice() {
        return startPrice;
    }

    public String getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public String getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public List<ImgsEntity> getImgs() {
        return imgs;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getSummary() {
        return summary;
    }

    public String getSummaryHtmlUrl() {
        return summaryHtmlUrl;
    }

    public String getNotice() {
        return notice;
    }

    public BaseCombo getHotel() {
        return hotel;
    }

    public List<BaseCombo> getViewspot() {
        return viewspot;
    }

    public static class ImgsEntity implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
