// Stand-in for the Baidu map SDK's Marker: an icon at a point, with title, rotation and anchor.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private LatLng position;
    private final String title;
    final BitmapDescriptor icon;
    final float anchorX, anchorY;
    private float rotate;

    Marker(MarkerOptions o) {
        position = o.position;
        title = o.title;
        icon = o.icon;
        anchorX = o.anchorX;
        anchorY = o.anchorY;
        rotate = o.rotate;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }
}
