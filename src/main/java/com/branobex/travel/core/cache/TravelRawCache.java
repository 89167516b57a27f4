/*
 * Holds loaded travel data in memory as plain lists, one list for each bean type, plus a single
 * ConfigInfo and a map of route station lists keyed by task mark. Callers fill it through add
 * methods that append to the existing list and read it through getters that hand back the stored
 * list itself, so any change a caller makes to a returned list changes the cache. Clear methods
 * empty one list at a time, and clearCache, required by ICacher, empties most of them together.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.BusBuyTicketRecordItem;
import com.branobex.travel.core.bean.BusCardItem;
import com.branobex.travel.core.bean.BusRechargeItem;
import com.branobex.travel.core.bean.BusReservationRecordItem;
import com.branobex.travel.core.bean.ConfigInfo;
import com.branobex.travel.core.bean.ContactItem;
import com.branobex.travel.core.bean.MessageItem;
import com.branobex.travel.core.bean.MyIntegrationItem;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.core.bean.TradeRecordItem;
import com.branobex.travel.core.bean.TravelArticleItem;
import com.branobex.travel.core.bean.TravelViewSpotItem;
import com.branobex.travel.core.task.mark.RouteStationTaskMark;
import com.branobex.travel.mob.cache.ICacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelRawCache implements ICacher {
    /**
     * Null until setConfigInfo is called, and clearCache never resets it.
     */
    private ConfigInfo configInfo;

    private List<TradeRecordItem> tradeRecordItemList;

    private List<MessageItem> messageItemList;

    //公交相关
    private List<BusCardItem> busCardItemList;

    private List<BusRechargeItem> busRechargeItemList;

    private List<ContactItem> contactItemList;

    private List<TravelArticleItem> travelArticleItemList;

    private List<TravelViewSpotItem> travelViewSpotItemList;

    private List<BusReservationRecordItem> busReservationRecordItemList;

    private List<BusBuyTicketRecordItem> busBuyTicketRecordItemList;

    private List<MyIntegrationItem> myIntegrationItemList;

    /**
     * Collects station lists per task mark; lookups depend on RouteStationTaskMark's equals and
     * hashCode, so two marks that compare equal share one list.
     */
    private Map<RouteStationTaskMark, List<RouteStationItem>> taskMarkListMap;


    /**
     * Every list and the map start empty here, so the list getters never return null; only
     * configInfo begins as null.
     */
    public TravelRawCache() {
        tradeRecordItemList = new ArrayList<TradeRecordItem>();
        messageItemList = new ArrayList<MessageItem>();

        busCardItemList = new ArrayList<BusCardItem>();
        busRechargeItemList = new ArrayList<BusRechargeItem>();
        contactItemList = new ArrayList<ContactItem>();
        travelArticleItemList = new ArrayList<TravelArticleItem>();
        travelViewSpotItemList = new ArrayList<TravelViewSpotItem>();
        busReservationRecordItemList = new ArrayList<BusReservationRecordItem>();
        busBuyTicketRecordItemList = new ArrayList<BusBuyTicketRecordItem>();
        myIntegrationItemList = new ArrayList<MyIntegrationItem>();

        taskMarkListMap = new HashMap<RouteStationTaskMark, List<RouteStationItem>>();
    }

    /**
     * Appends rather than replaces, so loading the same page twice keeps duplicates; a null
     * argument makes addAll throw a NullPointerException. The other add methods follow the same
     * rule.
     */
    public void addTradeRecordItemList(List<TradeRecordItem> tradeRecordItemList) {
        this.tradeRecordItemList.addAll(tradeRecordItemList);
    }

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    /**
     * Returns the live list, not a copy, so a caller's edits are visible to every other reader.
     */
    public List<MessageItem> getMessageItemList() {
        return messageItemList;
    }

    public void addMessageItemList(List<MessageItem> messageItemList) {
        this.messageItemList.addAll(messageItemList);
    }

    public List<BusReservationRecordItem> getBusReservationRecordItemList() {
        return busReservationRecordItemList;
    }

    public List<BusBuyTicketRecordItem> getBusBuyTicketRecordItemList() {
        return busBuyTicketRecordItemList;
    }

    /**
     * A null list is ignored. On the first call for a mark the caller's own list object is stored,
     * and later calls addAll into that same object: putting [a, b] and then [c] under one mark
     * leaves the caller's first list holding [a, b, c].
     */
    public void putRouteStationItemList(RouteStationTaskMark taskMark, List<RouteStationItem> stationItemList) {
        if (stationItemList != null) {
            List<RouteStationItem> routeStationItems = taskMarkListMap.get(taskMark);
            if (routeStationItems == null) {
                taskMarkListMap.put(taskMark, stationItemList);
            } else {
                routeStationItems.addAll(stationItemList);
            }
        }
    }

    /**
     * Returns null for a mark that was never put or was removed by clearCache; otherwise the
     * stored list itself.
     */
    public List<RouteStationItem> getRouteStationItemList(RouteStationTaskMark taskMark) {
        return taskMarkListMap.get(taskMark);
    }

    /**
     * 公交卡获取相关
     */
    public List<BusCardItem> getBusCardItemList() {
        return busCardItemList;
    }

    public List<BusRechargeItem> getBusRechargeItemList() {
        return busRechargeItemList;
    }

    public List<ContactItem> getContactItemList() {
        return contactItemList;
    }

    public List<TravelViewSpotItem> getTravelViewSpotItemList() {
        return travelViewSpotItemList;
    }

    public List<TravelArticleItem> getTravelArticleItemList() {
        return travelArticleItemList;
    }

    public void addContactItemList(List<ContactItem> contactItemList) {
        this.contactItemList.addAll(contactItemList);
    }

    /**
     * Appends recharge records, although the parameter name refers to cards.
     */
    public void addBusRechargeItemList(List<BusRechargeItem> busCardItemList) {
        this.busRechargeItemList.addAll(busCardItemList);
    }

    public void addBusCardItemList(List<BusCardItem> busCardItemList) {
        this.busCardItemList.addAll(busCardItemList);
    }

    public void addTravelArticleItemList(List<TravelArticleItem> articleItems) {
        this.travelArticleItemList.addAll(articleItems);
    }

    public void addTravelViewSpotItemList(List<TravelViewSpotItem> travelViewSpotItems) {
        this.travelViewSpotItemList.addAll(travelViewSpotItems);
    }

    public void addBusReservationRecordItemList(List<BusReservationRecordItem> busReservationRecordItemList) {
        this.busReservationRecordItemList.addAll(busReservationRecordItemList);
    }

    public void addBusBuyTicketRecordItemList(List<BusBuyTicketRecordItem> ticketRecordItemList) {
        this.busBuyTicketRecordItemList.addAll(ticketRecordItemList);
    }

    public void addMyIntegrationList(List<MyIntegrationItem> myIntegrationItems) {
        this.myIntegrationItemList.addAll(myIntegrationItems);
    }

    public List<MyIntegrationItem> getMyIntegrationItemList() {
        return this.myIntegrationItemList;
    }

    /**
     * Only this method empties the article list; clearCache leaves it untouched.
     */
    public void clearTravelArticleList() {
        travelArticleItemList.clear();
    }

    public void clearBusCardList() {
        busCardItemList.clear();
    }

    public void clearRechargeList() {
        busRechargeItemList.clear();
    }

    public void clearTradeRecordItemList() {
        tradeRecordItemList.clear();
    }

    public void clearContactItemList() {
        contactItemList.clear();
    }

    public void clearTravelViewSpotItemList() {
        travelViewSpotItemList.clear();
    }

    public void clearMessageItemList() {
        messageItemList.clear();
    }

    public void clearBusReservationRecordItemList() {
        busReservationRecordItemList.clear();
    }

    public void clearBusBuyTicketRecordItemList() {
        busBuyTicketRecordItemList.clear();
    }

    public void clearMyIntegrationList() {
        myIntegrationItemList.clear();
    }

    /**
     * Empties the trade, message, bus card, contact, recharge, view spot, reservation, ticket
     * purchase and integration lists and drops every station list from the map. The article list
     * and configInfo keep their contents, so a full reset also needs clearTravelArticleList and
     * setConfigInfo(null).
     */
    @Override
    public void clearCache() throws Exception {
        tradeRecordItemList.clear();
        messageItemList.clear();
        taskMarkListMap.clear();
        clearBusCardList();
        clearContactItemList();
        clearRechargeList();
        clearTravelViewSpotItemList();
        clearBusReservationRecordItemList();
        clearBusBuyTicketRecordItemList();
        clearMyIntegrationList();
    }
}
