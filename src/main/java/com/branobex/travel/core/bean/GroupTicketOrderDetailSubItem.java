/*
 * Holds one sub-item of a group-ticket order detail: its name, play date and a nested list of
 * GroupTicketOrderSpecItem lines. isGroupTicket and type are Strings with setters only, unlike the
 * boolean groupTicket and int type in GroupTicketOrderSpecItem.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;
import java.util.List;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class GroupTicketOrderDetailSubItem implements IInfo {
    /**
     * Null until set and returned as the same reference, so callers must check for null before
     * iterating, and any change they make is shared.
     */
    private List<GroupTicketOrderSpecItem> groupTicketOrderSpecItemList;
    private String name;
    private String playDate;
    private String isGroupTicket;
    private String type;
    private String id;

    public List<GroupTicketOrderSpecItem> getGroupTicketOrderSpecItemList() {
        return groupTicketOrderSpecItemList;
    }

    public void setGroupTicketOrderSpecItemList(List<GroupTicketOrderSpecItem> groupTicketOrderSpecItemList) {
        this.groupTicketOrderSpecItemList = groupTicketOrderSpecItemList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public void setIsGroupTicket(String isGroupTicket) {
        this.isGroupTicket = isGroupTicket;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
