/*
 * Bus card package row with public fields for route, validity, time values and several payment
 * amounts. It reports view type 3.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;

public class BusCardDetailPackItem extends ViewTypeItem implements Serializable {
    public String endTime;
    public long updateTime;
    public String routeName;
    public String startTime;
    public long id;
    public int routeReq;
    public String vipLevel;
    public int days;
    public String isRate;
    public String endTimeStr;
    public int validDay;
    public long createTime;
    public String isUse;
    public double evPayment;
    public double ydPayment;
    public int hasModufy;
    public double zxPayment;
    public double modifyPayment;
    public double normalPayment;

    public BusCardDetailPackItem() {
    }

    @Override
    public int getViewType() {
        // Every instance returns VIEW_TYPE_PACK_ITEM (3), which separates it from detail rows,
        // which return 1.
        return BusCardDetailInfo.VIEW_TYPE_PACK_ITEM;
    }
}
