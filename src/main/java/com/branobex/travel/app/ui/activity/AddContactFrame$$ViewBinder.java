/*
 * Connects the contact form's four text fields and its confirm button to the AddContactFrame
 * instance. bind finds each id in source, casts the view and stores it. It gives the confirm
 * button a debounced listener that calls the no-argument onClick. unbind nulls the stored fields.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class AddContactFrame$$ViewBinder<T extends AddContactFrame> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile_text, "field 'mobileText'");
    target.mobileText = finder.castView(view, R.id.mobile_text, "field 'mobileText'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.id_card_text, "field 'idCardText'");
    target.idCardText = finder.castView(view, R.id.id_card_text, "field 'idCardText'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    // The confirm id is both stored as button and used as the click source, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.confirm_btn, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is dropped because the target's handler takes no arguments.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mobileText = null;
    target.nameText = null;
    target.idCardText = null;
    target.addressText = null;
    target.button = null;
  }
}
