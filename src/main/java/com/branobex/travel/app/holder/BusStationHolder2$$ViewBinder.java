/*
 * Copies the holder's views out of a root object and clears them again. bind looks up each id
 * through the Finder and casts the result to the field's type. unbind sets those same fields back
 * to null. bind has to run before the holder touches any of these fields, and unbind leaves the
 * holder holding no views.
 */
package com.branobex.travel.app.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class BusStationHolder2$$ViewBinder<T extends BusStationHolder2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the given field
    // description when an id is absent from the layout, so binding stops at the first missing
    // view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_busline_name, "field 'tvBuslineName'");
    target.tvBuslineName = finder.castView(view, R.id.tv_busline_name, "field 'tvBuslineName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.btn_reserve, "field 'btnReserve'");
    target.btnReserve = finder.castView(view, R.id.btn_reserve, "field 'btnReserve'");
    view = finder.findRequiredView(source, R.id.btn_reserve_2, "field 'btnReserve2'");
    target.btnReserve2 = finder.castView(view, R.id.btn_reserve_2, "field 'btnReserve2'");
    view = finder.findRequiredView(source, R.id.ll_noraml, "field 'llNoraml'");
    target.llNoraml = finder.castView(view, R.id.ll_noraml, "field 'llNoraml'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.fl_progress, "field 'flProgress'");
    target.flProgress = finder.castView(view, R.id.fl_progress, "field 'flProgress'");
    view = finder.findRequiredView(source, R.id.ll_busStation, "field 'llBusStation'");
    target.llBusStation = finder.castView(view, R.id.ll_busStation, "field 'llBusStation'");
    view = finder.findRequiredView(source, R.id.fl_busStation, "field 'flBusStation'");
    target.flBusStation = finder.castView(view, R.id.fl_busStation, "field 'flBusStation'");
    view = finder.findRequiredView(source, R.id.btn_expand, "field 'btnExpand'");
    target.btnExpand = finder.castView(view, R.id.btn_expand, "field 'btnExpand'");
    view = finder.findRequiredView(source, R.id.btn_status, "field 'btnStatus'");
    target.btnStatus = finder.castView(view, R.id.btn_status, "field 'btnStatus'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.fl_head, "field 'fl_head'");
    target.fl_head = finder.castView(view, R.id.fl_head, "field 'fl_head'");
    // The target field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  @Override
  public void unbind(T target) {
    // Every field that bind sets is cleared here in the same order, so a new bound field must be
    // added to both methods.
    target.tvBuslineName = null;
    target.tvTime = null;
    target.btnReserve = null;
    target.btnReserve2 = null;
    target.llNoraml = null;
    target.progressbar = null;
    target.flProgress = null;
    target.llBusStation = null;
    target.flBusStation = null;
    target.btnExpand = null;
    target.btnStatus = null;
    target.btnMenu = null;
    target.ll_main = null;
    target.fl_head = null;
    target.line = null;
  }
}
