/*
 * Holds one group-ticket order: id, order number, name, amount paid, three int status codes for
 * payment, use and checking, an effective date string and the bought items, each with specs that
 * give a name, a quantity and verify codes. ItemEntity's copy constructor and setSpecs let a
 * caller clone an item and give the clone a different spec list.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** A group-ticket order (payMoney in cents). */
public class WLOrderDetial implements Serializable {
    private int id;
    private String orderNo;
    private String name;
    private int payMoney;
    private int payStatus;
    private int useStatus;
    private int checkStatus;
    private String effctiveDate;
    private List<ItemEntity> item;

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getEffctiveDate() {
        return effctiveDate;
    }

    public List<ItemEntity> getItem() {
        return item;
    }

    public static class ItemEntity implements Serializable {
        private String name;
        private List<SpecsEntity> specs;

        /**
         * Shallow copy: the new item shares other's specs list, so changes to that list show in
         * both until setSpecs replaces it on the copy. A null other throws NullPointerException.
         */
        public ItemEntity(ItemEntity other) {
            this.name = other.name;
            this.specs = other.specs;
        }

        public String getName() {
            return name;
        }

        public List<SpecsEntity> getSpecs() {
            return specs;
        }

        public void setSpecs(List<SpecsEntity> specs) {
            this.specs = specs;
        }

        /** verifyCode may hold several codes. */
        public static class SpecsEntity implements Serializable {
            private String specName;
            private int quantity;
            private String verifyCode;

            public String getSpecName() {
                return specName;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getVerifyCode() {
                return verifyCode;
            }
        }
    }
}
