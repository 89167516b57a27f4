/*
 * Marker type with no fields; only its class distinguishes an instance.
 */
package com.branobex.travel.app.event;

public class BusRouteAreaAllEvent {

    public BusRouteAreaAllEvent() {

    }

}
