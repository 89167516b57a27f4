/*
 * Looks up each annotated view of the station detail screen by resource id and assigns it to the
 * matching field of the target activity, then clears those fields on unbind. Every lookup is
 * required, so a layout that lacks any of the six ids fails during bind instead of leaving a field
 * null.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WTStationDetailActivity$$ViewBinder<T extends com.branobex.travel.app.activity.weitie.WTStationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-then-cast pair uses the same id and field description, so a failed lookup or a
    // wrong view type is reported under the field's name.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvStationName = finder.castView(view, R.id.tv_station_name, "field 'tvStationName'");
    view = finder.findRequiredView(source, R.id.tv_station_address, "field 'tvStationAddress'");
    target.tvStationAddress = finder.castView(view, R.id.tv_station_address, "field 'tvStationAddress'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.btn_navigation, "field 'btnNavigation'");
    target.btnNavigation = finder.castView(view, R.id.btn_navigation, "field 'btnNavigation'");
    view = finder.findRequiredView(source, R.id.btn_error, "field 'btnError'");
    target.btnError = finder.castView(view, R.id.btn_error, "field 'btnError'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to the views.
    target.mapView = null;
    target.tvStationName = null;
    target.tvStationAddress = null;
    target.gridview = null;
    target.btnNavigation = null;
    target.btnError = null;
  }
}
