/*
 * Binds the contact row layout to a SelectedContactHolder. bind looks up five required views (name
 * and phone, ID card, address, modify button and check button) and casts each onto the holder
 * field of the same name. unbind sets those five fields back to null.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class SelectedContactHolder$$ViewBinder<T extends com.branobex.travel.app.holder.SelectedContactHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name_phone, "field 'tvNamePhone'");
    target.tvNamePhone = (TextView) finder.castView(view, R.id.tv_name_phone, "field 'tvNamePhone'");
    view = finder.findRequiredView(source, R.id.tv_idcard, "field 'tvIdcard'");
    target.tvIdcard = (TextView) finder.castView(view, R.id.tv_idcard, "field 'tvIdcard'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.btn_modify_info, "field 'btnModifyInfo'");
    target.btnModifyInfo = (ImageButton) finder.castView(view, R.id.btn_modify_info, "field 'btnModifyInfo'");
    view = finder.findRequiredView(source, R.id.rb_check, "field 'rbCheck'");
    target.rbCheck = (RadioButton) finder.castView(view, R.id.rb_check, "field 'rbCheck'");
  }

  @Override public void unbind(T target) {
    target.tvNamePhone = null;
    target.tvIdcard = null;
    target.tvAddress = null;
    target.btnModifyInfo = null;
    target.rbCheck = null;
  }
}
