/*
 * Wires the big-seat fragment's layout to its fields with ButterKnife. bind finds each required
 * view by id and casts it into the matching field: the route name, the departure time and seven
 * seat-column lists. It also puts a debounced click listener on the reservation button that calls
 * the fragment's onClick. unbind sets those nine fields back to null.
 */
package com.branobex.travel.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class BusBigSeatFragment$$ViewBinder<T extends BusBigSeatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is not in the
    // layout, so every one of these ids must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.route_name, "field 'routeName'");
    target.routeName = finder.castView(view, R.id.route_name, "field 'routeName'");
    view = finder.findRequiredView(source, R.id.depart_datetime, "field 'departDatetime'");
    target.departDatetime = finder.castView(view, R.id.depart_datetime, "field 'departDatetime'");
    view = finder.findRequiredView(source, R.id.seat_list_column_two, "field 'columnListTwo'");
    target.columnListTwo = finder.castView(view, R.id.seat_list_column_two, "field 'columnListTwo'");
    view = finder.findRequiredView(source, R.id.seat_list_column_three, "field 'columnListThree'");
    target.columnListThree = finder.castView(view, R.id.seat_list_column_three, "field 'columnListThree'");
    view = finder.findRequiredView(source, R.id.seat_list_column_four, "field 'columnListFour'");
    target.columnListFour = finder.castView(view, R.id.seat_list_column_four, "field 'columnListFour'");
    view = finder.findRequiredView(source, R.id.seat_list_column_top_two, "field 'seatListColumnTopTwo'");
    target.seatListColumnTopTwo = finder.castView(view, R.id.seat_list_column_top_two, "field 'seatListColumnTopTwo'");
    view = finder.findRequiredView(source, R.id.seat_list_column_top_one, "field 'seatListColumnTopOne'");
    target.seatListColumnTopOne = finder.castView(view, R.id.seat_list_column_top_one, "field 'seatListColumnTopOne'");
    view = finder.findRequiredView(source, R.id.seat_list_column_bottom_two, "field 'seatListColumnBottomTwo'");
    target.seatListColumnBottomTwo = finder.castView(view, R.id.seat_list_column_bottom_two, "field 'seatListColumnBottomTwo'");
    view = finder.findRequiredView(source, R.id.seat_list_column_bottom_one, "field 'seatListColumnBottomOne'");
    target.seatListColumnBottomOne = finder.castView(view, R.id.seat_list_column_bottom_one, "field 'seatListColumnBottomOne'");
    // The reservation button is looked up only to attach the listener; it is not kept in a field,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.reservation_btn, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until the current one has been posted
    // through, so rapid taps on the button reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the views and the button's listener are left as they
   * are.
   */
  @Override public void unbind(T target) {
    target.routeName = null;
    target.departDatetime = null;
    target.columnListTwo = null;
    target.columnListThree = null;
    target.columnListFour = null;
    target.seatListColumnTopTwo = null;
    target.seatListColumnTopOne = null;
    target.seatListColumnBottomTwo = null;
    target.seatListColumnBottomOne = null;
  }
}
