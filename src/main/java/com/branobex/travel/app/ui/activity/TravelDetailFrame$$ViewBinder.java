/*
 * Binds the five views TravelDetailFrame uses from the inflated layout into its package-visible
 * fields, and wires the reservation button's click to the activity's onViewClicked. bind looks up
 * each required id, casts it to the field's type and assigns it. unbind sets the same five fields
 * back to null, so the activity no longer holds those views.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.travel.TravelDetailReservationDrawerListView;
import com.branobex.travel.ui.widget.VerDrawerLayout;

public class TravelDetailFrame$$ViewBinder<T extends TravelDetailFrame> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source. The description string only
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.drawer_view, "field 'drawerView'");
    target.drawerView = finder.castView(view, R.id.drawer_view, "field 'drawerView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.reservation_root_view, "field 'reservationRootView'");
    target.reservationRootView = finder.castView(view, R.id.reservation_root_view, "field 'reservationRootView'");
    view = finder.findRequiredView(source, R.id.reservation_btn, "field 'reservationBtn' and method 'onViewClicked'");
    target.reservationBtn = finder.castView(view, R.id.reservation_btn, "field 'reservationBtn'");
    // A debouncing listener drops rapid repeated taps, so a quick double tap on the reservation
    // button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
  }

  @Override public void unbind(T target) {
    target.drawerView = null;
    target.drawerLayout = null;
    target.reservationRootView = null;
    target.reservationBtn = null;
    target.totalMoney = null;
  }
}
