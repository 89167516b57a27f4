/*
 * Marker type with no fields; only its class distinguishes an instance.
 */
package com.branobex.travel.app.event;

//旅游套餐支付完成
public class TravelPaySuccessEvent {
    public TravelPaySuccessEvent() {
    }

}
