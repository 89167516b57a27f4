/*
 * Marker type with no fields; only its class distinguishes an instance.
 */
package com.branobex.travel.app.event;

//改变团票详情信息
public class UpdateTicketDetailEvent {
    public UpdateTicketDetailEvent() {
    }
}
