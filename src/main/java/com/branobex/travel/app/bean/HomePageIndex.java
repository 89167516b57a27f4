/*
 * Holds one home-page entry with separate Android and iOS image, package and link fields, a type
 * code, a hot flag, a sort position and an optional list of ListEntity children. Every member is a
 * plain getter or setter; nothing here picks between the platform fields, sorts by seq or reads
 * the children. ListEntity repeats the parent's fields but changes three types: id and seq become
 * String and list becomes a single String, so a child cannot hold a further list of entries.
 */
package com.branobex.travel.app.bean;

import java.util.List;

/**
 * Description: 首页广告栏bean
 * File：HomePageIndex.java
 */
public class HomePageIndex {

    /**
     * Numeric here but a String in ListEntity, so comparing a parent id with a child id needs a
     * conversion; an unset id reads as 0.
     */
    private int id;
    private String channelName;
    private String androidImg;
    private String iosImg;
    private String androidPck;
    private String androidClass;
    private String iosUrl;
    private String iosPck;
    /**
     * Stored as a raw int with no constants defined here; this class attaches no meaning to its
     * values.
     */
    private int type;
    private String url;
    private String businessId;
    /**
     * An int flag; an entry whose value was never set reads as 0.
     */
    private int isHot;//是否热门
    /**
     * As an int, ordering by seq is numeric: 2 comes before 10. ListEntity stores seq as a String,
     * where "10" comes before "2".
     */
    private int seq;//排序
    private String channelKey;

    /**
     * Extra Android image slots beside androidImg; each of the three is independent and may be
     * null.
     */
    private String androidImg2;
    private String androidImg3;

    /**
     * iOS counterparts of the extra image slots, kept independent of the Android ones.
     */
    private String iosImg2;
    private String iosImg3;

    //下面可有数据
    private List<ListEntity> list;

    /**
     * Returns the stored list itself, or null when no children were set.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getAndroidImg() {
        return androidImg;
    }

    public void setAndroidImg(String androidImg) {
        this.androidImg = androidImg;
    }

    public String getIosImg() {
        return iosImg;
    }

    public void setIosImg(String iosImg) {
        this.iosImg = iosImg;
    }

    public String getAndroidPck() {
        return androidPck;
    }

    public void setAndroidPck(String androidPck) {
        this.androidPck = androidPck;
    }

    public String getAndroidClass() {
        return androidClass;
    }

    public void setAndroidClass(String androidClass) {
        this.androidClass = androidClass;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getIosPck() {
        return iosPck;
    }

    public void setIosPck(String iosPck) {
        this.iosPck = iosPck;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getAndroidImg2() {
        return androidImg2;
    }

    public void setAndroidImg2(String androidImg2) {
        this.androidImg2 = androidImg2;
    }

    public String getAndroidImg3() {
        return androidImg3;
    }

    public void setAndroidImg3(String androidImg3) {
        this.androidImg3 = androidImg3;
    }

    public String getIosImg2() {
        return iosImg2;
    }

    public void setIosImg2(String iosImg2) {
        this.iosImg2 = iosImg2;
    }

    public String getIosImg3() {
        return iosImg3;
    }

    public void setIosImg3(String iosImg3) {
        this.iosImg3 = iosImg3;
    }

    /**
     * Child entry type; not a HomePageIndex subclass, so code written for the parent cannot take
     * it directly.
     */
    public static class ListEntity {
        /**
         * String here while the parent uses int; an unset value is null, not 0.
         */
        private String id;

        private String channelName;

        private String androidImg;

        private String iosImg;

        private String androidPck;

        private String androidClass;

        private String iosUrl;

        private String iosPck;

        /**
         * type and isHot stay int as in the parent, so only id, seq and list differ in type
         * between the two classes.
         */
        private int type;

        private String url;

        private String businessId;

        private int isHot;//是否热门

        /**
         * String comparison puts "10" before "9", so numeric ordering needs Integer.parseInt,
         * which throws NumberFormatException on null or non-digit text.
         */
        private String seq;//排序

        private String channelKey;

        private String androidImg2;

        private String androidImg3;

        private String iosImg2;

        private String iosImg3;

        /**
         * A single String, not a list of entries, so the nesting stops at one level.
         */
        private String list;

        public String getId() {
            return id;
        }

        /**
         * Accepts any text, including non-numeric values, because nothing converts it to the
         * parent's int id.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getAndroidImg() {
            return androidImg;
        }

        public void setAndroidImg(String androidImg) {
            this.androidImg = androidImg;
        }

        public String getIosImg() {
            return iosImg;
        }

        public void setIosImg(String iosImg) {
            this.iosImg = iosImg;
        }

        public String getAndroidPck() {
            return androidPck;
        }

        public void setAndroidPck(String androidPck) {
            this.androidPck = androidPck;
        }

        public String getAndroidClass() {
            return androidClass;
        }

        public void setAndroidClass(String androidClass) {
            this.androidClass = androidClass;
        }

        public String getIosUrl() {
            return iosUrl;
        }

        public void setIosUrl(String iosUrl) {
            this.iosUrl = iosUrl;
        }

        public String getIosPck() {
            return iosPck;
        }

        public void setIosPck(String iosPck) {
            this.iosPck = iosPck;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        /**
         * Returns the raw text, possibly null; no parsing to a number happens here.
         */
        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public String getAndroidImg2() {
            return androidImg2;
        }

        public void setAndroidImg2(String androidImg2) {
            this.androidImg2 = androidImg2;
        }

        public String getAndroidImg3() {
            return androidImg3;
        }

        public void setAndroidImg3(String androidImg3) {
            this.androidImg3 = androidImg3;
        }

        public String getIosImg2() {
            return iosImg2;
        }

        public void setIosImg2(String iosImg2) {
            this.iosImg2 = iosImg2;
        }

        public String getIosImg3() {
            return iosImg3;
        }

        public void setIosImg3(String iosImg3) {
            this.iosImg3 = iosImg3;
        }

        /**
         * Returns the String form of list; it shares only the name with the parent's getList,
         * which returns List<ListEntity>.
         */
        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }
    }
}
