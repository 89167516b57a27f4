/*
 * Binds the activity's views by id from source. bind finds the map view, the bottom radio group
 * and the location button, casts each to its field type and stores it on the target. unbind sets
 * the same three fields back to null.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.branobex.travel.app.R;

public class WTRouteVehicleInfoActivity$$ViewBinder<T extends WTRouteVehicleInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.btn_mylocation, "field 'btn_mylocation'");
    target.btn_mylocation = finder.castView(view, R.id.btn_mylocation, "field 'btn_mylocation'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
    target.llBottom = null;
    target.btn_mylocation = null;
  }
}
