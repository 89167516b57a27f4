/*
 * Carries the journey whose seat reservation is cancelled, plus its position.
 */
package com.branobex.travel.app.event;

import com.branobex.travel.app.bean.Journey;

public class SeatReserveCancelEvent {
    public SeatReserveCancelEvent(Journey journey, int position) {
        this.journey = journey;
        this.position = position;
    }

    public Journey journey;
    public int position;
}
