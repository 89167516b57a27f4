/*
 * Marker type with no fields; only its class distinguishes an instance.
 */
package com.branobex.travel.app.event;

//团票购买成功
public class BuyTicketPaySuccessEvent {
    public BuyTicketPaySuccessEvent() {
    }

}
