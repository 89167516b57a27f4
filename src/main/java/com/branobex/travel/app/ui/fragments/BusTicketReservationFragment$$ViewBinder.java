/*
 * Connects BusTicketReservationFragment to its layout. bind stores eight views in the fragment's
 * fields and sends taps from seven views to the single onClick(View). It passes the tapped view,
 * so the fragment can branch on its id. Every lookup uses findRequiredView, which throws when the
 * id is absent, so the layout must hold all ten ids. unbind clears the eight fields.
 */
package com.branobex.travel.app.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class BusTicketReservationFragment$$ViewBinder<T extends com.branobex.travel.app.ui.fragments.BusTicketReservationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.route_name_start, "field 'routeNameStart'");
    target.routeNameStart = finder.castView(view, R.id.route_name_start, "field 'routeNameStart'");
    view = finder.findRequiredView(source, R.id.route_name_end, "field 'routeNameEnd'");
    target.routeNameEnd = finder.castView(view, R.id.route_name_end, "field 'routeNameEnd'");
    // This view is both stored in a field and given a listener. The time, get-on, get-off and
    // select-seat lookups follow the same pattern.
    view = finder.findRequiredView(source, R.id.bus_reservation_date, "field 'busReservationDate' and method 'onClick'");
    target.busReservationDate = finder.castView(view, R.id.bus_reservation_date, "field 'busReservationDate'");
    // Each listener calls onClick with p0, the clicked view, so one method serves all seven ids.
    // Debouncing drops a second click that arrives before the first has been handed off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bus_reservation_time, "field 'busReservationTime' and method 'onClick'");
    target.busReservationTime = finder.castView(view, R.id.bus_reservation_time, "field 'busReservationTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bus_reservation_get_on_edit, "field 'busReservationGetOnEdit' and method 'onClick'");
    target.busReservationGetOnEdit = finder.castView(view, R.id.bus_reservation_get_on_edit, "field 'busReservationGetOnEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bus_reservation_get_off_edit, "field 'busReservationGetOffEdit' and method 'onClick'");
    target.busReservationGetOffEdit = finder.castView(view, R.id.bus_reservation_get_off_edit, "field 'busReservationGetOffEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // bus_reservation_seat_edit is only stored; taps on it are not routed to onClick.
    view = finder.findRequiredView(source, R.id.bus_reservation_seat_edit, "field 'busReservationSeatEdit'");
    target.busReservationSeatEdit = finder.castView(view, R.id.bus_reservation_seat_edit, "field 'busReservationSeatEdit'");
    view = finder.findRequiredView(source, R.id.bus_reservation_select_seat, "field 'busReservationSelectSeat' and method 'onClick'");
    target.busReservationSelectSeat = finder.castView(view, R.id.bus_reservation_select_seat, "field 'busReservationSelectSeat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // exchange_route and submit are looked up only to attach listeners, so no field holds them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.exchange_route, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the eight fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.routeNameStart = null;
    target.routeNameEnd = null;
    target.busReservationDate = null;
    target.busReservationTime = null;
    target.busReservationGetOnEdit = null;
    target.busReservationGetOffEdit = null;
    target.busReservationSeatEdit = null;
    target.busReservationSelectSeat = null;
  }
}
