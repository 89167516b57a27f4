// Stand-in for the Baidu map SDK's MapPoi: a point of interest on the base map. The stand-in draws no base
// map, so none is ever clicked; the type exists for OnMapClickListener.onMapPoiClick.
package com.baidu.mapapi.map;

public class MapPoi {
}
