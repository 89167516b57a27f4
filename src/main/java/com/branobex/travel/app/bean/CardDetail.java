/*
 * Gathers one card and four lists: the routes the card is valid on, the packages the user holds,
 * the VIP packages for sale and the route packages. Two of the entity types carry a selected flag
 * that can be toggled, and the rest are read-only. Refund state is an int code shared by
 * ListEntity and UserPcksEntity.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** A card with its routes, own packages and the VIP packages on sale. */
public class CardDetail implements Serializable {
    private int cardId;
    private String cardNo;
    /**
     * Kept as a String like Card.cardType; cardTypeStr is a separate field, and nothing here
     * derives one from the other.
     */
    private String cardType;
    private String cardTypeStr;
    /**
     * Independent of cardNo; both are returned exactly as stored.
     */
    private String creditNo;
    /**
     * Each list getter returns the stored reference, so a selection made on an element is seen by
     * anyone holding this CardDetail. A list that was never filled is null, not empty.
     */
    private List<ListEntity> list;
    private List<UserPcksEntity> userPcks;
    private List<VipPcksEntity> vipPcks;
    private List<CardPckEntity> cardPck;

    public int getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeStr() {
        return cardTypeStr;
    }

    public String getCreditNo() {
        return creditNo;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public List<UserPcksEntity> getUserPcks() {
        return userPcks;
    }

    public List<VipPcksEntity> getVipPcks() {
        return vipPcks;
    }

    public List<CardPckEntity> getCardPck() {
        return cardPck;
    }

    /** A route package; selected while picked. */
    public static class CardPckEntity implements Serializable {
        private String routeName;
        private int days;
        /**
         * An int amount on which the class does no arithmetic.
         */
        private int modifyPayment;
        /**
         * Starts false and has the only setter in this entity; selecting one package does not
         * clear the others.
         */
        private boolean selected;

        public String getRouteName() {
            return routeName;
        }

        public int getDays() {
            return days;
        }

        public int getModifyPayment() {
            return modifyPayment;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /** A route the card is valid on; isRefund 0 can refund, 1 refunded, 2 refunding. */
    public static class ListEntity implements Serializable {
        private String routeName;
        private String validDayStr;
        /**
         * Defaults to 0 when not set, and 0 is the refundable code, so a missing value cannot be
         * told apart from a real 0.
         */
        private int isRefund;

        public String getRouteName() {
            return routeName;
        }

        public String getValidDayStr() {
            return validDayStr;
        }

        public int getIsRefund() {
            return isRefund;
        }
    }

    /** A package the user holds; isRefund as in ListEntity. */
    public static class UserPcksEntity implements Serializable {
        private int pckId;
        private String name;
        private int days;
        private String memo;
        /**
         * Uses the same codes as ListEntity.isRefund, with the same 0 default.
         */
        private int isRefund;

        public int getPckId() {
            return pckId;
        }

        public String getName() {
            return name;
        }

        public int getDays() {
            return days;
        }

        public String getMemo() {
            return memo;
        }

        public int getIsRefund() {
            return isRefund;
        }
    }

    /** A VIP package on sale (salePrice in cents); selected while picked. */
    public static class VipPcksEntity implements Serializable {
        private int id;
        private String name;
        private int days;
        private String memo;
        /**
         * Example: salePrice 1990 is 19.90 in whole currency units. Keeping cents in an int avoids
         * rounding from fractional values.
         */
        private int salePrice;
        /**
         * Toggled through setSelected; nothing here ensures that only one VIP package is picked at
         * a time.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getDays() {
            return days;
        }

        public String getMemo() {
            return memo;
        }

        public int getSalePrice() {
            return salePrice;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
