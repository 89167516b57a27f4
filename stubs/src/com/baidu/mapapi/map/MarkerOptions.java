// Stand-in for the Baidu map SDK's MarkerOptions: builder of a Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    LatLng position;
    String title;
    BitmapDescriptor icon;
    float anchorX = 0.5f, anchorY = 1f, rotate;
    MarkerAnimateType animateType = MarkerAnimateType.none;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    /**
     * Marker never reads the type, so drop plays no animation here, unlike in the SDK.
     */
    public MarkerOptions animateType(MarkerAnimateType type) {
        animateType = type;
        return this;
    }

    @Override
    Overlay create() {
        return new Marker(this);
    }

    public enum MarkerAnimateType {
        none, drop
    }
}
