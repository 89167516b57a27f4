/*
 * Connects each view field of the activity it is typed on to the matching view in the inflated
 * layout, and clears those fields again. bind finds every id in the given source, fails if any is
 * missing, and casts the view to the field's declared type. unbind sets the same seventeen fields
 * back to null.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

/**
 * The type parameter lets this binder fill the package-visible fields of the activity or of any
 * subclass of it.
 */
public class WTReserveOrderConfirmActivity$$ViewBinder<T extends com.branobex.travel.app.activity.weitie.WTReserveOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id in source and then assigns it to its field. The
   * quoted field name only labels the error that is raised if the id is absent or the view has the
   * wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null for a missing id, so every field below is non-null
    // after bind returns normally.
    view = finder.findRequiredView(source, R.id.tv_routeName, "field 'tvRouteName'");
    target.tvRouteName = finder.castView(view, R.id.tv_routeName, "field 'tvRouteName'");
    view = finder.findRequiredView(source, R.id.tv_routeTime, "field 'tvRouteTime'");
    target.tvRouteTime = finder.castView(view, R.id.tv_routeTime, "field 'tvRouteTime'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.ll_station_left, "field 'llStationLeft'");
    target.llStationLeft = finder.castView(view, R.id.ll_station_left, "field 'llStationLeft'");
    view = finder.findRequiredView(source, R.id.tv_start_station, "field 'tvStartStation'");
    target.tvStartStation = finder.castView(view, R.id.tv_start_station, "field 'tvStartStation'");
    view = finder.findRequiredView(source, R.id.tv_end_station, "field 'tvEndStation'");
    target.tvEndStation = finder.castView(view, R.id.tv_end_station, "field 'tvEndStation'");
    view = finder.findRequiredView(source, R.id.tv_seat, "field 'tvSeat'");
    target.tvSeat = finder.castView(view, R.id.tv_seat, "field 'tvSeat'");
    view = finder.findRequiredView(source, R.id.tv_youhui, "field 'tvYouhui'");
    target.tvYouhui = finder.castView(view, R.id.tv_youhui, "field 'tvYouhui'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.tv_bottom_hint, "field 'tv_bottom_hint'");
    target.tv_bottom_hint = finder.castView(view, R.id.tv_bottom_hint, "field 'tv_bottom_hint'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.tv_breakfast_text, "field 'tvBreakfastText'");
    target.tvBreakfastText = finder.castView(view, R.id.tv_breakfast_text, "field 'tvBreakfastText'");
    view = finder.findRequiredView(source, R.id.tv_breakfast, "field 'tvBreakfast'");
    target.tvBreakfast = finder.castView(view, R.id.tv_breakfast, "field 'tvBreakfast'");
    view = finder.findRequiredView(source, R.id.ll_breakfast, "field 'llBreakfast'");
    // llBreakfast is bound as a LinearLayout, so the layout must declare that id as a LinearLayout
    // or a subclass of it.
    target.llBreakfast = finder.castView(view, R.id.ll_breakfast, "field 'llBreakfast'");
    view = finder.findRequiredView(source, R.id.tv_carNo, "field 'tv_carNo'");
    target.tv_carNo = finder.castView(view, R.id.tv_carNo, "field 'tv_carNo'");
  }

  /**
   * Clears every reference that bind set, so the activity no longer holds views from a layout it
   * has released. Any access to these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.tvRouteName = null;
    target.tvRouteTime = null;
    target.tvStartDate = null;
    target.tvStartTime = null;
    target.llStationLeft = null;
    target.tvStartStation = null;
    target.tvEndStation = null;
    target.tvSeat = null;
    target.tvYouhui = null;
    target.tvPrice = null;
    target.btnPay = null;
    target.tv_bottom_hint = null;
    target.tv_account = null;
    target.tvBreakfastText = null;
    target.tvBreakfast = null;
    target.llBreakfast = null;
    target.tv_carNo = null;
  }
}
