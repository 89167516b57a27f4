/*
 * Serializable holder for one hotel, ticket or package booking: the booker's name, phone and ID
 * number, play date, chosen spots, hotel and room text, total price, head count and address, plus
 * selected time spans and date and time arrays.
 */
package com.branobex.travel.core.params;

import com.branobex.travel.core.bean.TravelDetailTimeSpanItem;

import java.io.Serializable;
import java.util.List;

public class TravelHotelOrderParams implements Serializable {
    public String realName;
    public String mobile;
    public String idCardNo;
    public String playDate;
    public String viewspotStr;
    public String singleViewspotStr;
    public String hotelStr;
    public String roomInfo;
    public String orderInfo;
    public String groupTicketId;
    public double totalMoney;
    public int peopleNum;
    public String address;

    public List<TravelDetailTimeSpanItem> timeSpanItemList;
    public String[] dateArray;
    public String[] timeArray;
}
