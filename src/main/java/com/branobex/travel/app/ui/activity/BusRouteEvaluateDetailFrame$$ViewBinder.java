/*
 * Binds the evaluation detail view of BusRouteEvaluateDetailFrame from the required view id and
 * clears the field on unbind.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.bus.BusRouteEvaluateDetailView;

public class BusRouteEvaluateDetailFrame$$ViewBinder<T extends BusRouteEvaluateDetailFrame> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_view, "field 'detailView'");
    target.detailView = (BusRouteEvaluateDetailView) finder.castView(view, R.id.detail_view, "field 'detailView'");
  }

  @Override public void unbind(T target) {
    target.detailView = null;
  }
}
