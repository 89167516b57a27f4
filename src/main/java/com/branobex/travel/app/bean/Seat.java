/*
 * Holds a seat's code and its limit state as strings; only seatCode has a setter.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A seat; isLimit "0" = free. */
public class Seat implements Serializable {
    private String seatCode;
    private String isLimit;

    public String getSeatCode() {
        return seatCode;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public String getIsLimit() {
        return isLimit;
    }
}
