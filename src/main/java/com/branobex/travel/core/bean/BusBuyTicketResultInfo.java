/*
 * Serializable result of buying a bus ticket: whether payment is required and the amount due.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;

public class BusBuyTicketResultInfo implements Serializable {

    private boolean isMustPay;
    /**
     * Stays 0.0 until setPayment is called. Nothing checks it against isMustPay.
     */
    private double payment;

    public boolean isMustPay() {
        return isMustPay;
    }

    public void setMustPay(boolean mustPay) {
        isMustPay = mustPay;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }
}
