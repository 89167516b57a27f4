/*
 * Wires the five LoginActivity view fields to their layout views by id and clears them again on
 * unbind.
 */
package com.branobex.travel.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and cast to the field's type. The quoted field description
   * appears in the error when a view is missing or of the wrong type, so a layout lacking one of
   * these ids fails here rather than later with a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist'");
    target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'");
    view = finder.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword'");
    target.tvForgotPassword = finder.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
  }

  /**
   * Sets every bound field back to null so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPassword = null;
    target.tvRegist = null;
    target.tvForgotPassword = null;
    target.btnLogin = null;
  }
}
