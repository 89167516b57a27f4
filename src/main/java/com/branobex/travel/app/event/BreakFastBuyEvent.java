/*
 * Wraps a list of bought breakfast items and derives from it a display text, a total price and a
 * compact id and count string.
 */
package com.branobex.travel.app.event;

import com.branobex.travel.app.bean.BreakFast;

import java.io.Serializable;
import java.util.List;

public class BreakFastBuyEvent implements Serializable {
    public List<BreakFast> breakFastList;

    public BreakFastBuyEvent(List<BreakFast> breakFastList) {
        this.breakFastList = breakFastList;
    }


    /**
     * Builds one line per item from the name, three spaces and x plus the count, then drops the
     * last newline, so A×2 and B×1 give two lines. A null or empty list gives an empty string.
     */
    public String getBreakFastStr() {
        StringBuilder sb = new StringBuilder();
        if (breakFastList != null && breakFastList.size() > 0) {
            for (BreakFast breakFast : breakFastList) {
                sb.append(String.format("%s   x%d\n", breakFast.getName(), breakFast.getBuyCount()));
            }
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Sums money times buy count for each item, so A at 5 with count 2 and B at 3 with count 1
     * total 13. A null or empty list gives 0.
     */
    public int getTotlePrice() {
        int price = 0;
        if (breakFastList != null && breakFastList.size() > 0) {
            for (BreakFast breakFast : breakFastList) {
                price += breakFast.getMoney() * breakFast.getBuyCount();
            }
        }
        return price;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (breakFastList != null && breakFastList.size() > 0) {
            for (BreakFast breakFast : breakFastList) {
                sb.append(String.format("%d_%d,", breakFast.getId(), breakFast.getBuyCount()));
            }
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } else {
            return "BreakFastBuyEvent";
        }
    }
}
