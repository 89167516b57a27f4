/*
 * Binds the area list view of BusRouteAreaListFrame by casting the required view found by id.
 * unbind sets the field back to null.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.bus.BusRouteAreaTypeView;

public class BusRouteAreaListFrame$$ViewBinder<T extends BusRouteAreaListFrame> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bus_route_area_view, "field 'busRouteAreaView'");
    target.busRouteAreaView = (BusRouteAreaTypeView) finder.castView(view, R.id.bus_route_area_view, "field 'busRouteAreaView'");
  }

  @Override public void unbind(T target) {
    target.busRouteAreaView = null;
  }
}
