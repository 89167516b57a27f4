/*
 * Connects the login screen's views to the LoginFrame fields and sends all of its clicks to the
 * single target.onClick handler. bind looks up each id in the source, casts the view into the
 * matching field, and puts a debouncing listener on each clickable view. unbind later clears the
 * five fields.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class LoginFrame$$ViewBinder<T extends com.branobex.travel.app.ui.activity.LoginFrame> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing from the layout, so a
   * missing view shows up at bind time rather than as a null field later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_mobile, "field 'loginMobile'");
    target.loginMobile = finder.castView(view, R.id.login_mobile, "field 'loginMobile'");
    view = finder.findRequiredView(source, R.id.mobile_clear, "field 'mobileClear' and method 'onClick'");
    target.mobileClear = finder.castView(view, R.id.mobile_clear, "field 'mobileClear'");
    // DebouncingOnClickListener drops a tap that comes in right after another one, so quick double
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd'");
    target.loginPwd = finder.castView(view, R.id.login_pwd, "field 'loginPwd'");
    view = finder.findRequiredView(source, R.id.pwd_clear, "field 'pwdClear' and method 'onClick'");
    target.pwdClear = finder.castView(view, R.id.pwd_clear, "field 'pwdClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.login_btn, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forget-password and register views are wired for clicks only and have no field, so
    // unbind has nothing to clear for them, and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.login_forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(final T target) {
    target.loginMobile = null;
    target.mobileClear = null;
    target.loginPwd = null;
    target.pwdClear = null;
    target.button = null;
  }
}
