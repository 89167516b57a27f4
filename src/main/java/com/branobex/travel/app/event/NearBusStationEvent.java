/*
 * Carries a nearby station together with its position, both set once by the constructor.
 */
package com.branobex.travel.app.event;

import com.branobex.travel.app.bean.NearByStation;

public class NearBusStationEvent {

    public NearBusStationEvent(int position, NearByStation data) {
        this.position = position;
        this.data = data;
    }

    public int position;
    public NearByStation data;
}
