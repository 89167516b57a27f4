/*
 * Wires the views of the user info screen into UserInfoFrame's fields and routes their clicks to
 * it. bind looks up each view in the source by resource id, casts it to the field's declared type
 * and stores it. Four views get click listeners that all forward to target.onClick, which tells
 * them apart by view id; two of those four have no field. unbind clears the view fields again.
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
import com.branobex.travel.app.fresco.CommonDraweeView;

public class UserInfoFrame$$ViewBinder<T extends UserInfoFrame> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws with the quoted description
    // when an id is absent, so every id here must exist in the layout the target has set.
    View view;
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.mobile_text, "field 'mobileText'");
    target.mobileText = finder.castView(view, R.id.mobile_text, "field 'mobileText'");
    view = finder.findRequiredView(source, R.id.email_text, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.email_text, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.user_birth_date, "field 'userBirthDate' and method 'onClick'");
    target.userBirthDate = finder.castView(view, R.id.user_birth_date, "field 'userBirthDate'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.user_header, "field 'userHeader'");
    target.userHeader = finder.castView(view, R.id.user_header, "field 'userHeader'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.male, "field 'male'");
    target.male = finder.castView(view, R.id.male, "field 'male'");
    view = finder.findRequiredView(source, R.id.female, "field 'female'");
    target.female = finder.castView(view, R.id.female, "field 'female'");
    view = finder.findRequiredView(source, R.id.submit, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.submit, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next are looked up only to attach listeners; they have no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.user_birth_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_header_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners stay on the views and still reach the
   * target through them.
   */
  @Override
  public void unbind(T target) {
    target.nameText = null;
    target.mobileText = null;
    target.emailText = null;
    target.userBirthDate = null;
    target.addressText = null;
    target.userHeader = null;
    target.radioGroup = null;
    target.male = null;
    target.female = null;
    target.button = null;
  }
}
