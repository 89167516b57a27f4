/*
 * Connects CarReservationFrame's three view fields to views in the given source by id and casts
 * each to its field type. The reservation button is looked up only to attach a debouncing listener
 * that forwards clicks to target.onClick, so a repeat tap before the first is handled is dropped.
 * unbind clears the three fields but leaves that listener in place.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class CarReservationFrame$$ViewBinder<T extends com.branobex.travel.app.ui.activity.CarReservationFrame>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_name, "field 'carName'");
    target.carName = finder.castView(view, R.id.car_name, "field 'carName'");
    view = finder.findRequiredView(source, R.id.car_reservation_list, "field 'carReservationList'");
    target.carReservationList = finder.castView(view, R.id.car_reservation_list, "field 'carReservationList'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoneyText'");
    target.totalMoneyText = finder.castView(view, R.id.total_money, "field 'totalMoneyText'");
    view = finder.findRequiredView(source, R.id.reservation_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.carName = null;
    target.carReservationList = null;
    target.totalMoneyText = null;
  }
}
