/*
 * Binds the station detail activity's view: bind finds the required view with id detail_view and
 * casts it into detailView, and unbind sets that field back to null.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import com.branobex.travel.app.R;

public class BusRouteStationDetailFrame$$ViewBinder<T extends com.branobex.travel.app.ui.activity.BusRouteStationDetailFrame> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_view, "field 'detailView'");
    target.detailView = finder.castView(view, R.id.detail_view, "field 'detailView'");
  }

  @Override public void unbind(T target) {
    target.detailView = null;
  }
}
