/*
 * Connects CarReservationDetailFrame's annotated fields to views in its layout and wires two click
 * handlers. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target. The reservation button and the contact picker both forward clicks to
 * target.onClick. unbind clears the stored view references afterwards, so the fields are only
 * usable between the two calls.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class CarReservationDetailFrame$$ViewBinder<T extends com.branobex.travel.app.ui.activity.CarReservationDetailFrame>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every id listed here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.car_name, "field 'carName'");
    target.carName = finder.castView(view, R.id.car_name, "field 'carName'");
    view = finder.findRequiredView(source, R.id.play_time, "field 'playTime'");
    target.playTime = finder.castView(view, R.id.play_time, "field 'playTime'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoneyText'");
    target.totalMoneyText = finder.castView(view, R.id.total_money, "field 'totalMoneyText'");
    view = finder.findRequiredView(source, R.id.viewspot_list, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.viewspot_list, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.mobile_text, "field 'mobileText'");
    target.mobileText = finder.castView(view, R.id.mobile_text, "field 'mobileText'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.id_card_text, "field 'idCardText'");
    target.idCardText = finder.castView(view, R.id.id_card_text, "field 'idCardText'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.integration_text, "field 'integrationEdit'");
    target.integrationEdit = finder.castView(view, R.id.integration_text, "field 'integrationEdit'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both uses for the error message.
    view = finder.findRequiredView(source, R.id.reservation_btn, "field 'reservationBtn' and method 'onClick'");
    target.reservationBtn = finder.castView(view, R.id.reservation_btn, "field 'reservationBtn'");
    // The debouncing listener drops a further click that arrives before the first has been
    // handled, so a quick double tap on the reservation button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.integration_num, "field 'integrationNum'");
    target.integrationNum = finder.castView(view, R.id.integration_num, "field 'integrationNum'");
    view = finder.findRequiredView(source, R.id.integration_price, "field 'integrationPrice'");
    target.integrationPrice = finder.castView(view, R.id.integration_price, "field 'integrationPrice'");
    // pick_contact has no field on the target; it is looked up only to attach its click listener,
    // which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.pick_contact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the click listeners stay on the views and still hold the
    // target.
    target.carName = null;
    target.playTime = null;
    target.totalMoneyText = null;
    target.frameLayout = null;
    target.mobileText = null;
    target.nameText = null;
    target.idCardText = null;
    target.addressText = null;
    target.integrationEdit = null;
    target.reservationBtn = null;
    target.integrationNum = null;
    target.integrationPrice = null;
  }
}
