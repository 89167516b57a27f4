/*
 * Carries a type code with either a list of card packages or a single VIP package. Each
 * constructor sets only one of them and leaves the other null.
 */
package com.branobex.travel.app.event;

import com.branobex.travel.app.bean.CardDetail;

import java.util.List;

public class CardSetMealEvent {

    public CardSetMealEvent(int type, List<CardDetail.CardPckEntity> dataList) {
        this.type = type;
        this.dataList = dataList;
    }

    public CardSetMealEvent(int type, CardDetail.VipPcksEntity data) {
        this.type = type;
        this.vip = data;
    }

    public int type;
    public List<CardDetail.CardPckEntity> dataList;
    public CardDetail.VipPcksEntity vip;
}
