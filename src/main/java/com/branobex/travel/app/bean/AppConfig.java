/*
 * Holds app-wide configuration: String fields plus one int, each behind a plain getter and setter
 * with no validation. Values are only stored and returned; no field is derived from another and no
 * call order is required. The four pay-tip getters differ from the rest: they turn an unset (null)
 * value into an empty string, while every other String getter can return null. Because
 * countDownTime is a primitive int, an instance that never had it set reports 0.
 */
package com.branobex.travel.app.bean;

/**
 * 项目内容声明==配置类
 */
public class AppConfig {
    /**
     * 上下线
     */
    private int countDownTime;

    /**
     * 长期
     */
    private String long_pay_tips;

    /**
     * 周期
     */
    private String zx_pay_tips;

    /**
     * 微信
     */
    private String wx_pay_tips;

    /**
     * 支付宝
     */
    private String alipay_pay_tips;
    /**
     * 用户价值观协议
     */
    private String userProtocol;
    /**
     * 订购协议
     */
    private String reserveProtocol;
    /**
     * 积分排名协议
     */
    private String points_ranking;
    /**
     * Read through getHuizhanAdv, whose doc comment gives its meaning; unlike the pay tips, it is
     * returned exactly as stored, null included.
     */
    private String huizhanAdv;

    /**
     * APP官网
     */
    private String website;

    /**
     * 会员注册协议
     */
    private String zhuce;
    /**
     * App扫描图片
     */
    private String scanImg;

    /**
     * 公交定制
     */
    private String bus_custom;

    private String sh_subway;

    public String getShopOrderUrl() {
        return shopOrderUrl;
    }

    public void setShopOrderUrl(String shopOrderUrl) {
        this.shopOrderUrl = shopOrderUrl;
    }

    /**
     * Declared after its getter and setter; field order has no effect in Java, so this field
     * behaves like all the others.
     */
    private String shopOrderUrl;

    public String getMemberHome() {
        return memberHome;
    }

    public void setMemberHome(String memberHome) {
        this.memberHome = memberHome;
    }

    /**
     * memberHome and routeCategoryHtml, like most fields here, start as null and stay null until
     * their setter is called.
     */
    private String memberHome;
    private String routeCategoryHtml;


    public String getRouteCategoryHtml() {
        return routeCategoryHtml;
    }

    public void setRouteCategoryHtml(String routeCategoryHtml) {
        this.routeCategoryHtml = routeCategoryHtml;
    }

    public String getBus_custom() {
        return bus_custom;
    }

    public void setBus_custom(String bus_custom) {
        this.bus_custom = bus_custom;
    }

    public String getSh_subway() {
        return sh_subway;
    }

    public void setSh_subway(String sh_subway) {
        this.sh_subway = sh_subway;
    }

    public String getScanImg() {
        return scanImg;
    }

    public void setScanImg(String scanImg) {
        this.scanImg = scanImg;
    }

    public String getZhuce() {
        return zhuce;
    }

    public void setZhuce(String zhuce) {
        this.zhuce = zhuce;
    }

    public String getPoints_ranking() {
        return points_ranking;
    }

    public void setPoints_ranking(String points_ranking) {
        this.points_ranking = points_ranking;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * ranking_no and carInfromation are spelled the same way in their accessor names, so a rename
     * must change the field, getter, setter and every caller together.
     */
    private String ranking_no;

    /**
     * 乘车须知
     */
    private String carInfromation;

    public String getRanking_no() {
        return ranking_no;
    }

    public void setRanking_no(String ranking_no) {
        this.ranking_no = ranking_no;
    }

    public String getCarInfromation() {
        return carInfromation;
    }

    public void setCarInfromation(String carInfromation) {
        this.carInfromation = carInfromation;
    }

    /**
     * 获取用户价值观协议
     *
     * @return
     */
    public String getUserProtocol() {
        // Returns null if no protocol was set; only the pay-tip getters below substitute an empty
        // string.
        return userProtocol;
    }

    public void setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
    }

    /**
     * 获取订车协议
     *
     * @return
     */
    public String getReserveProtocol() {
        return reserveProtocol;
    }

    public void setReserveProtocol(String reserveProtocol) {
        this.reserveProtocol = reserveProtocol;
    }

    /**
     * 获取活动广告
     *
     * @return
     */
    public String getHuizhanAdv() {
        return huizhanAdv;
    }

    public void setHuizhanAdv(String huizhanAdv) {
        this.huizhanAdv = huizhanAdv;
    }

    private String introduction;

    private String protect;

    /**
     * 企业简介
     */
    private String business_intro;

    public String getBusiness_intro() {
        return business_intro;
    }

    public void setBusiness_intro(String business_intro) {
        this.business_intro = business_intro;
    }

    /**
     * 积分规则
     */
    private String credits;

    /**
     * 服务条款
     */
    private String service;

    private String reserveClause;

    /**
     * vip须知
     */
    private String vipNotice;


    /**
     * 订车须知
     */
    private String reserveNotice;

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getReserveClause() {
        return reserveClause;
    }

    public void setReserveClause(String reserveClause) {
        this.reserveClause = reserveClause;
    }

    public String getVipNotice() {
        return vipNotice;
    }

    public void setVipNotice(String vipNotice) {
        this.vipNotice = vipNotice;
    }

    public String getProtect() {
        return protect;
    }

    public void setProtect(String protect) {
        this.protect = protect;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getReserveNotice() {
        return reserveNotice;
    }

    public void setReserveNotice(String reserveNotice) {
        this.reserveNotice = reserveNotice;
    }

    /**
     * 获取上下线分钟数
     */
    public int getCountDownTime() {
        // A primitive, so an unset value reads as 0 rather than null; callers cannot tell a
        // missing setting from an explicit 0.
        return countDownTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    /**
     * 获取长期支付提示
     */
    public String getLong_pay_tips() {
        // Null becomes "" only on the way out: the setter stores null as given and this getter
        // substitutes. Example: after setLong_pay_tips(null), this returns "" and its length() is
        // 0.
        return long_pay_tips == null ? "" : long_pay_tips;
    }

    public void setLong_pay_tips(String long_pay_tips) {
        this.long_pay_tips = long_pay_tips;
    }

    public String getZx_pay_tips() {
        // Same null-to-empty rule as getLong_pay_tips, so callers can call String methods on the
        // result without a null check.
        return zx_pay_tips == null ? "" : zx_pay_tips;
    }

    public void setZx_pay_tips(String zx_pay_tips) {
        this.zx_pay_tips = zx_pay_tips;
    }

    public String getWx_pay_tips() {
        return wx_pay_tips == null ? "" : wx_pay_tips;
    }

    public void setWx_pay_tips(String wx_pay_tips) {
        this.wx_pay_tips = wx_pay_tips;
    }

    public String getAlipay_pay_tips() {
        // Last of the four null-safe pay-tip getters; a blank result means either no tip was set
        // or an empty tip was set, and callers cannot tell which.
        return alipay_pay_tips == null ? "" : alipay_pay_tips;
    }

    public void setAlipay_pay_tips(String alipay_pay_tips) {
        this.alipay_pay_tips = alipay_pay_tips;
    }
}
