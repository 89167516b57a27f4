/*
 * Carries one int index, set by the constructor into a public field.
 */
package com.branobex.travel.app.event;

public class BusRouteAreaTypeLeftEvent {

    public int index;

    public BusRouteAreaTypeLeftEvent(int index) {
        this.index = index;
    }

}
