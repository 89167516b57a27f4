/*
 * Carries a chosen Baidu map POI together with a type code and a list position.
 */
package com.branobex.travel.app.event;

import com.baidu.mapapi.search.core.PoiInfo;

public class SelectedLocationEvent {
    public PoiInfo info;
    public int type,position;

    public SelectedLocationEvent(PoiInfo info, int type,int position) {
        this.info = info;
        this.type = type;
        this.position=position;
    }
}
