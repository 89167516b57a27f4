/*
 * Connects the map view and the back-to-bus icon to the target activity's fields, and routes taps
 * on the start-location view to its onClick. Each lookup fails if its view id is missing. The
 * click listener is debounced, so rapid repeated taps don't each reach onClick. unbind clears only
 * the two fields and leaves the click listener attached.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.branobex.travel.app.R;

public class MultiBaiduRealTimeRouteMapFrame$$ViewBinder<T extends MultiBaiduRealTimeRouteMapFrame> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.back_to_bus_position, "field 'currentBusIcon'");
    target.currentBusIcon = finder.castView(view, R.id.back_to_bus_position, "field 'currentBusIcon'");
    view = finder.findRequiredView(source, R.id.start_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mMapView = null;
    target.currentBusIcon = null;
  }
}
