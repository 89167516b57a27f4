package com.branobex.travel.core.bean;

import java.util.List;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class CarOrderDetail extends CarOrderItem {
    private List<CarOrderSpecItem> carOrderSpecItemList;
    private String playDate;

    public List<CarOrderSpecItem> getCarOrderSpecItemList() {
        return carOrderSpecItemList;
    }

    public void setCarOrderSpecItemList(List<CarOrderSpecItem> carOrderSpecItemList) {
        this.carOrderSpecItemList = carOrderSpecItemList;
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }
}
