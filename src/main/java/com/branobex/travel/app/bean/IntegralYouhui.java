/*
 * Holds one points-exchange coupon: an id, an int amount, display texts, an exchangeable flag, a
 * type code with its title, a use-rule code and the points it costs. All members are plain getters
 * and setters; no rule here ties points, money or the flags together.
 */
package com.branobex.travel.app.bean;

public class IntegralYouhui {
    private int id;
    private int money;
    private String discountDetail;
    private String validDateDetail;
    /**
     * An instance never given this value reads 0, the greyed-out, not-exchangeable state.
     */
    private int isCanExchange;//1可以用 0 则变灰不能用
    private int couponType; //优惠券类型 1:其他 2:车票，3：会员费
    private String couponTypeTitle;//优惠券类型
    /**
     * Held as a String although its documented codes are digits, so checks must compare text such
     * as "2", not the int 2.
     */
    private String useRule;//使用规则 0:全品类通用,1:旅游服务，2：车票，3：会员费
    private int points; //兑换积分

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getDiscountDetail() {
        return discountDetail;
    }

    public void setDiscountDetail(String discountDetail) {
        this.discountDetail = discountDetail;
    }

    public String getValidDateDetail() {
        return validDateDetail;
    }

    public void setValidDateDetail(String validDateDetail) {
        this.validDateDetail = validDateDetail;
    }

    public int getIsCanExchange() {
        return isCanExchange;
    }

    public void setIsCanExchange(int isCanExchange) {
        this.isCanExchange = isCanExchange;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getUseRule() {
        return useRule;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getCouponTypeTitle() {
        return couponTypeTitle;
    }

    public void setCouponTypeTitle(String couponTypeTitle) {
        this.couponTypeTitle = couponTypeTitle;
    }
}
