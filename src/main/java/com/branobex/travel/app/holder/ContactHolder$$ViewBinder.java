/*
 * Binds the five fields of ContactHolder to views by id and clears them in unbind. Each lookup
 * requires the view to exist and casts it to the field's type: three text views, the edit image
 * button and the radio button that refreshView and the mode switches use.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class ContactHolder$$ViewBinder<T extends ContactHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted names only identify the field in the finder's error message when a lookup or cast
    // fails.
    view = finder.findRequiredView(source, R.id.tv_name_phone, "field 'tvNamePhone'");
    target.tvNamePhone = finder.castView(view, R.id.tv_name_phone, "field 'tvNamePhone'");
    view = finder.findRequiredView(source, R.id.tv_idcard, "field 'tvIdcard'");
    target.tvIdcard = finder.castView(view, R.id.tv_idcard, "field 'tvIdcard'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.btn_modify_info, "field 'btnModifyInfo'");
    target.btnModifyInfo = finder.castView(view, R.id.btn_modify_info, "field 'btnModifyInfo'");
    view = finder.findRequiredView(source, R.id.rb_check, "field 'rbCheck'");
    target.rbCheck = finder.castView(view, R.id.rb_check, "field 'rbCheck'");
  }

  @Override
  public void unbind(T target) {
    target.tvNamePhone = null;
    target.tvIdcard = null;
    target.tvAddress = null;
    target.btnModifyInfo = null;
    target.rbCheck = null;
  }
}
