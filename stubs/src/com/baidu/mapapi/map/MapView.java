// Stand-in for the Baidu map SDK's MapView: a ViewGroup that holds one BaiduMap (its overlays and status),
// places the shown InfoWindow's view over its point, reports "loaded" once attached, and turns taps into
// marker / map clicks. No tiles are drawn; points are placed with a Web Mercator projection of 256-px tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap(this);
    private boolean loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing is rendered, so there is nothing to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /** The stand-in has no built-in zoom or scale controls to show or hide. */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded) {
            loaded = true;
            post(map::notifyLoaded);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        measureChildren(widthSpec, heightSpec);
    }

    /** The only children are info window views: centred over their point, bottom edge at point + yOffset. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        InfoWindow window = map.infoWindow;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (window == null) continue;
            Point p = toScreen(window.position);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight(), bottom = p.y + window.yOffset;
            child.layout(p.x - w / 2, bottom - h, p.x - w / 2 + w, bottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) map.tap(event.getX(), event.getY());
        return true;
    }

    private double[] world(LatLng p, double size) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * size, (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size};
    }

    Point toScreen(LatLng p) {
        MapStatus st = map.getMapStatus();
        double size = 256 * Math.pow(2, st.zoom);
        double[] w = world(p, size), c = world(st.target, size);
        return new Point((int) Math.round(w[0] - c[0] + getWidth() / 2.0), (int) Math.round(w[1] - c[1] + getHeight() / 2.0));
    }

    LatLng fromScreen(float x, float y) {
        MapStatus st = map.getMapStatus();
        double size = 256 * Math.pow(2, st.zoom);
        double[] c = world(st.target, size);
        double wx = c[0] + x - getWidth() / 2.0, wy = c[1] + y - getHeight() / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size)))), wx / size * 360 - 180);
    }
}
