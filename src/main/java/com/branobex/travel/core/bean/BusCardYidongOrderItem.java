/*
 * Order item that adds one string field, unionTn, to OrderItem.
 */
package com.branobex.travel.core.bean;

public class BusCardYidongOrderItem extends OrderItem {

    private String unionTn;

    public String getUnionTn() {
        return unionTn;
    }

    public void setUnionTn(String unionTn) {
        this.unionTn = unionTn;
    }
}
