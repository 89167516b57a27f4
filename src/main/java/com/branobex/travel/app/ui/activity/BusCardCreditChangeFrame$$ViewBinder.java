/*
 * Wires BusCardCreditChangeFrame's view fields and click handling for a ButterKnife bind call.
 * bind looks up each required view by id from the source and casts it into the target's field. For
 * the verify-code and submit views it also attaches a listener that routes clicks to the target's
 * single onClick method. unbind nulls every field that bind set, so the activity stops holding
 * views once unbound.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class BusCardCreditChangeFrame$$ViewBinder<T extends BusCardCreditChangeFrame> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // layout id shows up at bind time instead of as a null field later.
    view = finder.findRequiredView(source, R.id.card_last_number, "field 'cardLastNumber'");
    target.cardLastNumber = finder.castView(view, R.id.card_last_number, "field 'cardLastNumber'");
    view = finder.findRequiredView(source, R.id.bus_card_number, "field 'busCardNumber'");
    target.busCardNumber = finder.castView(view, R.id.bus_card_number, "field 'busCardNumber'");
    view = finder.findRequiredView(source, R.id.bus_card_new_number, "field 'busCardNewNumber'");
    target.busCardNewNumber = finder.castView(view, R.id.bus_card_new_number, "field 'busCardNewNumber'");
    view = finder.findRequiredView(source, R.id.pwd_verify_get, "field 'pwdVerifyGet' and method 'onClick'");
    target.pwdVerifyGet = finder.castView(view, R.id.pwd_verify_get, "field 'pwdVerifyGet'");
    // The listener goes on the view just found; DebouncingOnClickListener drops repeat clicks that
    // arrive in quick succession before it delegates to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_content, "field 'verifyContent'");
    target.verifyContent = finder.castView(view, R.id.verify_content, "field 'verifyContent'");
    view = finder.findRequiredView(source, R.id.submit, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.submit, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cardLastNumber = null;
    target.busCardNumber = null;
    target.busCardNewNumber = null;
    target.pwdVerifyGet = null;
    target.verifyContent = null;
    target.button = null;
  }
}
