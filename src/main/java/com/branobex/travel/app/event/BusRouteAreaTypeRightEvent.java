/*
 * Bundles two long area ids, an int isFollow value and a name, each copied by the constructor into
 * a public field.
 */
package com.branobex.travel.app.event;

public class BusRouteAreaTypeRightEvent {

    public long areaPid;
    public long areaId;
    public int isFollow;
    public String name;
    public BusRouteAreaTypeRightEvent(long areaPid, long areaId, int isFollow, String name) {
        this.areaPid = areaPid;
        this.areaId = areaId;
        this.isFollow = isFollow;
        this.name = name;
    }

}
