/*
 * Describes one purchasable ticket specification with its title, current and old price, stock
 * total, sort order and deletion flag, plus a quantity held on the client. Identity follows the
 * IInfo String id alone.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

public class CarTicketSpecItem implements IInfo{

    private String id;
    /**
     * specOldPrice and specPrice are both doubles, and no relation between them is enforced.
     */
    private double specOldPrice;
    private int sort;
    private int ticketId;
    private String specTitle;
    private double specPrice;
    private int specTotal;
    private long createTime;
    private int isDelete;

    /**
     * Every new instance starts at 1 rather than 0. The setter accepts any int, including 0 or
     * negatives, and quantity is left out of equals, hashCode and toString.
     */
    private int quantity = 1;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getSpecOldPrice() {
        return specOldPrice;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public String getSpecTitle() {
        return specTitle;
    }

    public void setSpecTitle(String specTitle) {
        this.specTitle = specTitle;
    }

    public void setSpecOldPrice(double specOldPrice) {
        this.specOldPrice = specOldPrice;
    }

    public double getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(double specPrice) {
        this.specPrice = specPrice;
    }

    public int getSpecTotal() {
        return specTotal;
    }

    public void setSpecTotal(int specTotal) {
        this.specTotal = specTotal;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Requires an exact class match and then compares ids only. Two specs with id "5" but prices
     * 10.0 and 12.0 are equal, and so are two specs with null ids.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CarTicketSpecItem that = (CarTicketSpecItem) o;

        return id != null ? id.equals(that.id) : that.id == null;

    }

    /**
     * Hashes the id, or returns 0 for a null id, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Prints every field except quantity.
     */
    @Override
    public String toString() {
        return "CarTicketSpecItem{" +
                "id='" + id + '\'' +
                ", specOldPrice=" + specOldPrice +
                ", sort=" + sort +
                ", ticketId=" + ticketId +
                ", specTitle='" + specTitle + '\'' +
                ", specPrice=" + specPrice +
                ", specTotal=" + specTotal +
                ", createTime=" + createTime +
                ", isDelete=" + isDelete +
                '}';
    }
}
