/*
 * Connects the seat screen's route name label, route time label, confirm button and seat map to
 * the activity's fields by resource id, and clears them again on unbind. Each field stays null
 * until bind has run.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.app.SeatView;

public class WTSelectedSeatActivity$$ViewBinder<T extends WTSelectedSeatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports a missing id using the quoted field name, so a layout lacking any of
   * these four ids fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_route_name, "field 'tvRouteName'");
    target.tvRouteName = finder.castView(view, R.id.tv_route_name, "field 'tvRouteName'");
    view = finder.findRequiredView(source, R.id.tv_route_time, "field 'tvRouteTime'");
    target.tvRouteTime = finder.castView(view, R.id.tv_route_time, "field 'tvRouteTime'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.seatView, "field 'seatView'");
    target.seatView = finder.castView(view, R.id.seatView, "field 'seatView'");
  }

  @Override public void unbind(T target) {
    target.tvRouteName = null;
    target.tvRouteTime = null;
    target.btnConfirm = null;
    target.seatView = null;
  }
}
