/*
 * Marker type with no fields; only its class distinguishes an instance.
 */
package com.branobex.travel.app.event;

//更换点卡成功
public class ChangeCardPaySuccessEvent {
    public ChangeCardPaySuccessEvent() {
    }

}
