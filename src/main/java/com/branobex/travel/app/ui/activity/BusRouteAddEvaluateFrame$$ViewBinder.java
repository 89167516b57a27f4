/*
 * Binds the evaluation view of BusRouteAddEvaluateFrame by looking up the required view id, which
 * fails if the layout lacks it, and casting it. unbind clears the field again.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.bus.BusRouteEvaluateView;

public class BusRouteAddEvaluateFrame$$ViewBinder<T extends BusRouteAddEvaluateFrame> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bus_route_evaluate_view, "field 'mBusRouteEvaluateView'");
    target.mBusRouteEvaluateView = (BusRouteEvaluateView) finder.castView(view, R.id.bus_route_evaluate_view, "field 'mBusRouteEvaluateView'");
  }

  @Override public void unbind(T target) {
    target.mBusRouteEvaluateView = null;
  }
}
