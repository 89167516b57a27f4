/*
 * Pairs a map-search PoiInfo with a mutable selected flag, both public fields.
 */
package com.branobex.travel.app.bean;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * Description: yi买车- myPoiInfo
 * File：MyPoiInfo.java
 */
public class MyPoiInfo {
    public PoiInfo info;
    public boolean isSelected;

    public MyPoiInfo(PoiInfo info, boolean isSelected) {
        this.info = info;
        this.isSelected = isSelected;
    }
}
