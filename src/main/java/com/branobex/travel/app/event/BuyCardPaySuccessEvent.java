/*
 * Marker type with no fields; only its class distinguishes an instance.
 */
package com.branobex.travel.app.event;

//点卡购买成功
public class BuyCardPaySuccessEvent {
    public BuyCardPaySuccessEvent() {
    }

}
