/*
 * Copies each view of a WTReserveOrderActivity's layout into the matching field, and later clears
 * those fields. bind looks up every id inside source through the ButterKnife finder, then casts
 * the found view to the field's declared type before assigning it. unbind sets the same 21 fields
 * back to null, so the activity stops holding the views. bind must run before the activity reads
 * any of these fields. Both methods cover the same field set, so a field added to one has to be
 * added to the other.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

/**
 * The type parameter accepts WTReserveOrderActivity or any subclass, so one binder fills the
 * package-visible fields either way.
 */
public class WTReserveOrderActivity$$ViewBinder<T extends WTReserveOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id inside source, then casts it. The quoted text
   * names the field and goes into the error ButterKnife raises when a required view is missing or
   * has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_routeName, "field 'tv_routeName'");
    target.tv_routeName = finder.castView(view, R.id.tv_routeName, "field 'tv_routeName'");
    view = finder.findRequiredView(source, R.id.tv_routeTime, "field 'tv_routeTime'");
    target.tv_routeTime = finder.castView(view, R.id.tv_routeTime, "field 'tv_routeTime'");
    // From here on the ids and field names differ in form: id tv_start_date fills tvStartDate. The
    // quoted description always uses the field name, not the id.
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
    // The view under rb_isagree_sheet is cast to the CheckBox type of its field, so a layout
    // holding a different view type under that id fails at this cast.
    view = finder.findRequiredView(source, R.id.rb_isagree_sheet, "field 'rbIsagreeSheet'");
    target.rbIsagreeSheet = finder.castView(view, R.id.rb_isagree_sheet, "field 'rbIsagreeSheet'");
    view = finder.findRequiredView(source, R.id.tv_sheet, "field 'tvSheet'");
    target.tvSheet = finder.castView(view, R.id.tv_sheet, "field 'tvSheet'");
    view = finder.findRequiredView(source, R.id.btn_reserve, "field 'btnReserve'");
    target.btnReserve = finder.castView(view, R.id.btn_reserve, "field 'btnReserve'");
    view = finder.findRequiredView(source, R.id.tv_bottom_hint, "field 'tv_bottom_hint'");
    target.tv_bottom_hint = finder.castView(view, R.id.tv_bottom_hint, "field 'tv_bottom_hint'");
    // tv_startTime and tv_start_time are separate ids bound to separate fields (tv_startTime here,
    // tvStartTime above), so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tv_startTime'");
    target.tv_startTime = finder.castView(view, R.id.tv_startTime, "field 'tv_startTime'");
    view = finder.findRequiredView(source, R.id.tv_breakfast, "field 'tvBreakfast'");
    target.tvBreakfast = finder.castView(view, R.id.tv_breakfast, "field 'tvBreakfast'");
    view = finder.findRequiredView(source, R.id.ll_breakfast, "field 'llBreakfast'");
    target.llBreakfast = finder.castView(view, R.id.ll_breakfast, "field 'llBreakfast'");
    view = finder.findRequiredView(source, R.id.tv_breakfast_text, "field 'tvBreakfastText'");
    target.tvBreakfastText = finder.castView(view, R.id.tv_breakfast_text, "field 'tvBreakfastText'");
    view = finder.findRequiredView(source, R.id.ll_start_station, "field 'll_start_station'");
    target.ll_start_station = finder.castView(view, R.id.ll_start_station, "field 'll_start_station'");
    view = finder.findRequiredView(source, R.id.ll_end_station, "field 'll_end_station'");
    target.ll_end_station = finder.castView(view, R.id.ll_end_station, "field 'll_end_station'");
    view = finder.findRequiredView(source, R.id.tv_start_station_sendtime, "field 'tv_start_station_sendtime'");
    target.tv_start_station_sendtime = finder.castView(view, R.id.tv_start_station_sendtime, "field 'tv_start_station_sendtime'");
    view = finder.findRequiredView(source, R.id.tv_end_station_sendtime, "field 'tv_end_station_sendtime'");
    target.tv_end_station_sendtime = finder.castView(view, R.id.tv_end_station_sendtime, "field 'tv_end_station_sendtime'");
    view = finder.findRequiredView(source, R.id.tv_carNo, "field 'tv_carNo'");
    target.tv_carNo = finder.castView(view, R.id.tv_carNo, "field 'tv_carNo'");
  }

  /**
   * Drops only the activity's references, in the same set that bind filled. The views themselves,
   * and any listeners the activity set on them, are left untouched.
   */
  @Override public void unbind(T target) {
    target.tv_routeName = null;
    target.tv_routeTime = null;
    target.tvStartDate = null;
    target.tvStartTime = null;
    target.llStationLeft = null;
    target.tvStartStation = null;
    target.tvEndStation = null;
    target.tvSeat = null;
    target.rbIsagreeSheet = null;
    target.tvSheet = null;
    target.btnReserve = null;
    target.tv_bottom_hint = null;
    target.tv_startTime = null;
    target.tvBreakfast = null;
    target.llBreakfast = null;
    target.tvBreakfastText = null;
    target.ll_start_station = null;
    target.ll_end_station = null;
    target.tv_start_station_sendtime = null;
    target.tv_end_station_sendtime = null;
    target.tv_carNo = null;
  }
}
