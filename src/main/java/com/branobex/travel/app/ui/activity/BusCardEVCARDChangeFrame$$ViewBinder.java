/*
 * Wires BusCardEVCARDChangeFrame's fields and clicks for ButterKnife. Each required view is found
 * by id and cast into its field, and the verify-code and submit views get debouncing listeners
 * that call the target's onClick. unbind nulls the four fields that bind set.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class BusCardEVCARDChangeFrame$$ViewBinder<T extends BusCardEVCARDChangeFrame> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bus_card_number, "field 'busCardNumber'");
    target.busCardNumber = finder.castView(view, R.id.bus_card_number, "field 'busCardNumber'");
    view = finder.findRequiredView(source, R.id.bus_card_password, "field 'busCardPwd'");
    target.busCardPwd = finder.castView(view, R.id.bus_card_password, "field 'busCardPwd'");
    view = finder.findRequiredView(source, R.id.pwd_verify_get, "field 'pwdVerifyGet' and method 'onClick'");
    target.pwdVerifyGet = finder.castView(view, R.id.pwd_verify_get, "field 'pwdVerifyGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_content, "field 'verifyContent'");
    target.verifyContent = finder.castView(view, R.id.verify_content, "field 'verifyContent'");
    // The submit view has no field on the target, so it is looked up only to attach the listener
    // and does not appear in unbind.
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.busCardNumber = null;
    target.busCardPwd = null;
    target.pwdVerifyGet = null;
    target.verifyContent = null;
  }
}
