/*
 * Connects BusCardYidongChangeFrame to its layout. bind looks up six required views by id and
 * casts each into the matching field of the target. It also attaches debouncing click listeners to
 * the verification-code trigger and the submit button, and both forward to target.onClick. unbind
 * clears those six fields.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class BusCardYidongChangeFrame$$ViewBinder<T extends BusCardYidongChangeFrame> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in source, so every
    // listed id must exist in the inflated layout.
    view = finder.<View>findRequiredView(source, R.id.bus_card_number, "field 'busCardNumber'");
    target.busCardNumber = finder.castView(view, R.id.bus_card_number, "field 'busCardNumber'");
    view = finder.<View>findRequiredView(source, R.id.bus_card_address, "field 'busCardAddress'");
    target.busCardAddress = finder.castView(view, R.id.bus_card_address, "field 'busCardAddress'");
    view = finder.<View>findRequiredView(source, R.id.pwd_verify_get, "field 'pwdVerifyGet' and method 'onClick'");
    target.pwdVerifyGet = finder.castView(view, R.id.pwd_verify_get, "field 'pwdVerifyGet'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.verify_content, "field 'verifyContent'");
    target.verifyContent = finder.castView(view, R.id.verify_content, "field 'verifyContent'");
    view = finder.<View>findRequiredView(source, R.id.tips, "field 'tipsText'");
    target.tipsText = finder.castView(view, R.id.tips, "field 'tipsText'");
    view = finder.<View>findRequiredView(source, R.id.submit, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.submit, "field 'button'");
    // Submit is wired the same way as the code trigger, and target.onClick tells the two apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.busCardNumber = null;
    target.busCardAddress = null;
    target.pwdVerifyGet = null;
    target.verifyContent = null;
    target.tipsText = null;
    target.button = null;
  }
}
