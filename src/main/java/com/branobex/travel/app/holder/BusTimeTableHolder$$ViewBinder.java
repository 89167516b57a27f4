/*
 * Wires the three views of a timetable row into a BusTimeTableHolder and clears them again; bind
 * looks each view up by its id in the source and casts it to the type of the matching field.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class BusTimeTableHolder$$ViewBinder<T extends BusTimeTableHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_routeCode, "field 'tvRouteCode'");
    target.tvRouteCode = finder.castView(view, R.id.tv_routeCode, "field 'tvRouteCode'");
    view = finder.findRequiredView(source, R.id.tv_vehicleNo, "field 'tvVehicleNo'");
    target.tvVehicleNo = finder.castView(view, R.id.tv_vehicleNo, "field 'tvVehicleNo'");
    view = finder.findRequiredView(source, R.id.btn_reserve, "field 'btnReserve'");
    target.btnReserve = finder.castView(view, R.id.btn_reserve, "field 'btnReserve'");
  }

  @Override public void unbind(T target) {
    target.tvRouteCode = null;
    target.tvVehicleNo = null;
    target.btnReserve = null;
  }
}
