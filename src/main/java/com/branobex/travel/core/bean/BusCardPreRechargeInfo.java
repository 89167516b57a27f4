/*
 * Serializable pre-recharge quote holding two prices, a promotion text and a list of
 * BusCardPreRechargeItem entries. Values are only stored and returned.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;
import java.util.List;

public class BusCardPreRechargeInfo implements Serializable {
    /**
     * modifyPrice and normalPrice are independent doubles, defaulting to 0.0, and neither is
     * computed from the other.
     */
    private double modifyPrice;
    private double normalPrice;
    private String promotionDetail;
    private List<BusCardPreRechargeItem> mBusCardPreRechargeItemList;

    public double getModifyPrice() {
        return modifyPrice;
    }

    public void setModifyPrice(double modifyPrice) {
        this.modifyPrice = modifyPrice;
    }

    public double getNormalPrice() {
        return normalPrice;
    }

    public void setNormalPrice(double normalPrice) {
        this.normalPrice = normalPrice;
    }

    /**
     * Returns the stored list reference itself. It is null until setBusCardPreRechargeItemList is
     * called.
     */
    public List<BusCardPreRechargeItem> getBusCardPreRechargeItemList() {
        return mBusCardPreRechargeItemList;
    }

    public String getPromotionDetail() {
        return promotionDetail;
    }

    public void setPromotionDetail(String promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    public void setBusCardPreRechargeItemList(List<BusCardPreRechargeItem> mBusCardPreRechargeItemList) {
        this.mBusCardPreRechargeItemList = mBusCardPreRechargeItemList;
    }


}
