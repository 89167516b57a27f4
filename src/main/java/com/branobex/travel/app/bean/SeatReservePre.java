/*
 * Serializable holder for prices, an account balance and payment options. It is read and written
 * only through plain getters and setters, with no checks and no defaults beyond Java's zero and
 * null.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

public class SeatReservePre implements Serializable {

    /**
     * 车票价格价格
     */
    private int seatMoney;
    /**
     * 早餐价格
     */
    private int breakfastMoney;
    /**
     * 应用余额
     */
    private int account;
    /**
     * 免密码交易
     */
    private int payment;
    /**
     * 是否强制支付 1 强制 0 不强制
     */
    private String isMustPay;
    /**
     * 是否支持微行卡付款 0 不支持1支持
     */
    private int isCardPay;
    /**
     * 卡付款方式说明
     */
    private String cardPayMemo;

    /**
     * Money amounts are plain ints, and no unit or conversion is applied here.
     */
    public int getSeatMoney() {
        return seatMoney;
    }

    public void setSeatMoney(int seatMoney) {
        this.seatMoney = seatMoney;
    }

    public int getBreakfastMoney() {
        return breakfastMoney;
    }

    public void setBreakfastMoney(int breakfastMoney) {
        this.breakfastMoney = breakfastMoney;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    /**
     * The must-pay flag is a String while the card-pay flag is an int, so callers compare this one
     * with "1" or "0" as text. An unset value is null, not "0".
     */
    public String getIsMustPay() {
        return isMustPay;
    }

    public void setIsMustPay(String isMustPay) {
        this.isMustPay = isMustPay;
    }

    /**
     * isCardPay stays 0 until set, which reads as unsupported.
     */
    public int getIsCardPay() {
        return isCardPay;
    }

    public void setIsCardPay(int isCardPay) {
        this.isCardPay = isCardPay;
    }

    public String getCardPayMemo() {
        return cardPayMemo;
    }

    public void setCardPayMemo(String cardPayMemo) {
        this.cardPayMemo = cardPayMemo;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }
}
