/*
 * Connects BusMediumSeatFragment to its inflated layout. bind looks up the route label, the
 * departure label and the four seat columns by id and stores them in the fragment's fields. It
 * also sends taps on the reservation button to the fragment's no-argument onClick. unbind clears
 * the same six fields, so the fragment stops referencing the views once its view is gone.
 */
package com.branobex.travel.app.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.bus.BusSeatMediumFixListView;

public class BusMediumSeatFragment$$ViewBinder<T extends com.branobex.travel.app.ui.fragments.BusMediumSeatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so the layout must contain every
    // id listed here; the quoted text only names the member in that error.
    view = finder.findRequiredView(source, R.id.route_name, "field 'routeName'");
    target.routeName = finder.castView(view, R.id.route_name, "field 'routeName'");
    view = finder.findRequiredView(source, R.id.depart_datetime, "field 'departDatetime'");
    target.departDatetime = finder.castView(view, R.id.depart_datetime, "field 'departDatetime'");
    view = finder.findRequiredView(source, R.id.seat_list_column_one, "field 'columnListOne'");
    target.columnListOne = finder.castView(view, R.id.seat_list_column_one, "field 'columnListOne'");
    view = finder.findRequiredView(source, R.id.seat_list_column_two, "field 'columnListTwo'");
    target.columnListTwo = finder.castView(view, R.id.seat_list_column_two, "field 'columnListTwo'");
    view = finder.findRequiredView(source, R.id.seat_list_column_three, "field 'columnListThree'");
    target.columnListThree = finder.castView(view, R.id.seat_list_column_three, "field 'columnListThree'");
    view = finder.findRequiredView(source, R.id.seat_list_column_four, "field 'columnListFour'");
    target.columnListFour = finder.castView(view, R.id.seat_list_column_four, "field 'columnListFour'");
    view = finder.findRequiredView(source, R.id.reservation_btn, "method 'onClick'");
    // The debouncing listener drops a click that arrives before the previous one has been handed
    // off, which limits duplicate onClick calls from fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.routeName = null;
    target.departDatetime = null;
    target.columnListOne = null;
    target.columnListTwo = null;
    target.columnListThree = null;
    target.columnListFour = null;
  }
}
