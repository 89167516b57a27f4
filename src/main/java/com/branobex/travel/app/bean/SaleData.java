/*
 * Holds one month of a group ticket's sale calendar: year and month as strings, a base price and
 * the list of sale days. getMap turns that list into a lookup keyed by day of month, so a caller
 * can find a day by its number directly.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Sale days of a month of a group ticket (price in cents). */
public class SaleData implements Serializable {
    private String year;
    private String month;
    private int price;
    private List<GroupTicketDateListEntity> groupTicketDateList;

    /** The sale days by day of month. */
    public Map<Integer, GroupTicketDateListEntity> getMap() {
        // Built fresh on every call, so changes to the returned map never reach the list, and each
        // call costs a full pass over it.
        Map<Integer, GroupTicketDateListEntity> map = new HashMap<>();
        if (groupTicketDateList != null) {
            for (GroupTicketDateListEntity day : groupTicketDateList) {
                String date = day.getSaleDate();
                if (date == null) continue;
                // An entry whose day part is not a number is dropped, and the rest of the map is
                // still built.
                try {
                    // Takes the text after the last '-' as the day: a saleDate ending in "-07"
                    // yields key 7. A date with no '-' is parsed whole, since lastIndexOf gives -1
                    // and substring(0) keeps everything. Two entries with the same day leave the
                    // later one in the map.
                    map.put(Integer.valueOf(date.substring(date.lastIndexOf('-') + 1).trim()), day);
                } catch (NumberFormatException e) {
                    // not a yyyy-MM-dd date
                }
            }
        }
        // Empty, never null, when the list is null or no entry parses.
        return map;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public int getPrice() {
        return price;
    }

    public List<GroupTicketDateListEntity> getGroupTicketDateList() {
        return groupTicketDateList;
    }

    /** A sale day (yyyy-MM-dd); isLimit 1 = sold out. */
    public static class GroupTicketDateListEntity implements Serializable {
        private String saleDate;
        private int price;
        private int isLimit;

        public String getSaleDate() {
            return saleDate;
        }

        public int getPrice() {
            return price;
        }

        public int getIsLimit() {
            return isLimit;
        }
    }
}
