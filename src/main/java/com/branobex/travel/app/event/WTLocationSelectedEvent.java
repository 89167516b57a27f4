/*
 * Carries a chosen RouteLocation and, only from the two-argument constructor, one of its son
 * entries. The one-argument constructor leaves son null.
 */
package com.branobex.travel.app.event;

import com.branobex.travel.app.bean.RouteLocation;

public class WTLocationSelectedEvent {

    public WTLocationSelectedEvent(RouteLocation selectedData) {

        this.selectedData = selectedData;
    }
    public WTLocationSelectedEvent(RouteLocation selectedData, RouteLocation.SonListEntity son) {

        this.selectedData = selectedData;
        this.son = son;
    }

    public RouteLocation.SonListEntity son;
    public RouteLocation selectedData;
}
