/*
 * Connects the reservation screen's layout to its fields and its click handler. bind finds each
 * required view by id, casts it into the matching field on the target, and attaches listeners that
 * forward clicks to the target's single onClick method for the get-on box, the get-off box, the
 * seat button and the submit button. unbind clears the seven view fields so the target no longer
 * holds the views. The click listeners stay set on the views themselves.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class BusTicketReservationFrame$$ViewBinder<T extends BusTicketReservationFrame> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if the id is absent from source. The quoted text names the field or method
   * in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.route_name_start, "field 'routeNameStart'");
    target.routeNameStart = finder.castView(view, R.id.route_name_start, "field 'routeNameStart'");
    view = finder.findRequiredView(source, R.id.route_name_end, "field 'routeNameEnd'");
    target.routeNameEnd = finder.castView(view, R.id.route_name_end, "field 'routeNameEnd'");
    view = finder.findRequiredView(source, R.id.bus_reservation_date, "field 'busReservationDate'");
    target.busReservationDate = finder.castView(view, R.id.bus_reservation_date, "field 'busReservationDate'");
    view = finder.findRequiredView(source, R.id.bus_reservation_time, "field 'busReservationTime'");
    target.busReservationTime = finder.castView(view, R.id.bus_reservation_time, "field 'busReservationTime'");
    view = finder.findRequiredView(source, R.id.bus_reservation_get_on_edit, "field 'busReservationGetOnEdit' and method 'onClick'");
    target.busReservationGetOnEdit = finder.castView(view, R.id.bus_reservation_get_on_edit, "field 'busReservationGetOnEdit'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bus_reservation_get_off_edit, "field 'busReservationGetOffEdit' and method 'onClick'");
    target.busReservationGetOffEdit = finder.castView(view, R.id.bus_reservation_get_off_edit, "field 'busReservationGetOffEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bus_reservation_seat_edit, "field 'busReservationSeatEdit'");
    target.busReservationSeatEdit = finder.castView(view, R.id.bus_reservation_seat_edit, "field 'busReservationSeatEdit'");
    // The seat and submit buttons are wired only for clicks. No field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.bus_reservation_select_seat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset here. The listeners set in bind still reference the target until the
   * views themselves are released.
   */
  @Override public void unbind(T target) {
    target.routeNameStart = null;
    target.routeNameEnd = null;
    target.busReservationDate = null;
    target.busReservationTime = null;
    target.busReservationGetOnEdit = null;
    target.busReservationGetOffEdit = null;
    target.busReservationSeatEdit = null;
  }
}
