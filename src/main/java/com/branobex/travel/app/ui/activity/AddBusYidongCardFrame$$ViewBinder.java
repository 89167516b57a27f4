/*
 * Wires the add-card screen's widgets to its fields and routes its two click sources to one
 * handler. bind looks up each required view in source by id, casts it to the field's type and
 * stores it on target. The submit button and the birth-date update control both get debounced
 * listeners that call target.onClick with the clicked view. unbind clears the stored references so
 * the views are no longer held after teardown.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class AddBusYidongCardFrame$$ViewBinder<T extends AddBusYidongCardFrame> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with its description string, which names the field or method, when the
   * layout lacks that id. A layout change that drops an id therefore breaks binding at once, not
   * at first use of the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.mobile_text, "field 'mobileText'");
    target.mobileText = finder.castView(view, R.id.mobile_text, "field 'mobileText'");
    view = finder.findRequiredView(source, R.id.email_text, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.email_text, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.user_birth_date, "field 'userBirthDate'");
    target.userBirthDate = finder.castView(view, R.id.user_birth_date, "field 'userBirthDate'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.male, "field 'male'");
    target.male = finder.castView(view, R.id.male, "field 'male'");
    view = finder.findRequiredView(source, R.id.female, "field 'female'");
    target.female = finder.castView(view, R.id.female, "field 'female'");
    view = finder.findRequiredView(source, R.id.id_card_text, "field 'idCardNum'");
    target.idCardNum = finder.castView(view, R.id.id_card_text, "field 'idCardNum'");
    // R.id.submit is both the stored button field and a click source, which is why its lookup has
    // the combined description.
    view = finder.findRequiredView(source, R.id.submit, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.submit, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This view is only a click source, so it is not stored on target and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.user_birth_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.nameText = null;
    target.mobileText = null;
    target.emailText = null;
    target.userBirthDate = null;
    target.addressText = null;
    target.radioGroup = null;
    target.male = null;
    target.female = null;
    target.idCardNum = null;
    target.button = null;
  }
}
