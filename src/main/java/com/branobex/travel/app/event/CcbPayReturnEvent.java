package com.branobex.travel.app.event;

//建设银行支付页返回
public class CcbPayReturnEvent {
    /**
     * Carries no data: the user is back from the CCB pay page that OrderPayManager opened.
     */
    public CcbPayReturnEvent() {
    }

}
