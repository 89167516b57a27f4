/*
 * Serializable bus card details with its detail rows and package rows, plus the view-type codes
 * those rows return.
 */
package com.branobex.travel.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BusCardDetailInfo implements Serializable {
    /**
     * BusCardDetailItem returns 1 and BusCardDetailPackItem returns 3 from getViewType.
     */
    public static final int VIEW_TYPE_HEADER_ITEM = 0;
    public static final int VIEW_TYPE_DETAIL_ITEM = 1;
    public static final int VIEW_TYPE_MIDDLE_TITLE = 2;
    public static final int VIEW_TYPE_PACK_ITEM = 3;

    public String cardNo;
    public String creditNo;
    /**
     * Gson reads and writes this field under the JSON key "cardId".
     */
    @SerializedName("cardId")
    public int id;
    public String cardType;

    public List<BusCardDetailItem> mBusCardDetailItemList;

    public List<BusCardDetailPackItem> mBusCardDetailPackItemList;
}
