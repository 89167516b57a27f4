/*
 * Connects AppConfigActivity's server picker button, add-server button and payment checkbox to
 * their views. bind finds each required view by id in source and casts it into the matching field
 * of target. unbind sets the same three fields back to null, which leaves the target holding no
 * views.
 */
package com.branobex.travel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class AppConfigActivity$$ViewBinder<T extends AppConfigActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_selected_service_address, "field 'btnSelectedServiceAddress'");
    target.btnSelectedServiceAddress = finder.castView(view, R.id.btn_selected_service_address, "field 'btnSelectedServiceAddress'");
    view = finder.findRequiredView(source, R.id.btn_add_service_address, "field 'btnAddServiceAddress'");
    target.btnAddServiceAddress = finder.castView(view, R.id.btn_add_service_address, "field 'btnAddServiceAddress'");
    view = finder.findRequiredView(source, R.id.rb_unionpay, "field 'rbUnionpay'");
    target.rbUnionpay = finder.castView(view, R.id.rb_unionpay, "field 'rbUnionpay'");
  }

  @Override public void unbind(T target) {
    target.btnSelectedServiceAddress = null;
    target.btnAddServiceAddress = null;
    target.rbUnionpay = null;
  }
}
