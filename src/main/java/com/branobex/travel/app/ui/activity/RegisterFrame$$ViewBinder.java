/*
 * Binds RegisterFrame's widget fields and click handlers to views looked up by ID in the given
 * source. Each ID is fetched as a required view and cast into the matching field. Clickable views
 * get a DebouncingOnClickListener that forwards to target.onClick(view), except the terms tip,
 * which calls onViewClicked(). The login button is wired for clicks only and is never stored in a
 * field. unbind clears every field that bind assigned.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class RegisterFrame$$ViewBinder<T extends com.branobex.travel.app.ui.activity.RegisterFrame> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the quoted description in its error when the ID is absent from the
    // layout, so every view listed here must exist or binding fails.
    view = finder.findRequiredView(source, R.id.user_mobile, "field 'userMobile'");
    target.userMobile = finder.castView(view, R.id.user_mobile, "field 'userMobile'");
    view = finder.findRequiredView(source, R.id.user_pwd, "field 'userPwd'");
    target.userPwd = finder.castView(view, R.id.user_pwd, "field 'userPwd'");
    // The same view reference is used both for the field assignment and for the listener, so the
    // cast and the click wiring always apply to one widget.
    view = finder.findRequiredView(source, R.id.pwd_verify_get, "field 'pwdVerifyGet' and method 'onClick'");
    target.pwdVerifyGet = finder.castView(view, R.id.pwd_verify_get, "field 'pwdVerifyGet'");
    // DebouncingOnClickListener drops a second click that arrives before its reset runs, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.verify_content, "field 'verifyContent'");
    target.verifyContent = finder.castView(view, R.id.verify_content, "field 'verifyContent'");
    view = finder.findRequiredView(source, R.id.mobile_clear, "field 'mobileClear' and method 'onClick'");
    target.mobileClear = finder.castView(view, R.id.mobile_clear, "field 'mobileClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pwd_clear, "field 'pwdClear' and method 'onClick'");
    target.pwdClear = finder.castView(view, R.id.pwd_clear, "field 'pwdClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_pwd_again, "field 'userPwdAgain'");
    target.userPwdAgain = finder.castView(view, R.id.user_pwd_again, "field 'userPwdAgain'");
    view = finder.findRequiredView(source, R.id.pwd_clear_again, "field 'pwdClearAgain' and method 'onClick'");
    target.pwdClearAgain = finder.castView(view, R.id.pwd_clear_again, "field 'pwdClearAgain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.agree_check, "field 'agreeCheck'");
    target.agreeCheck = finder.castView(view, R.id.agree_check, "field 'agreeCheck'");
    // Unlike the other clickable views, the tips view routes to the no-argument onViewClicked
    // rather than to onClick(View).
    view = finder.findRequiredView(source, R.id.register_tips, "field 'registerTips' and method 'onViewClicked'");
    target.registerTips = finder.castView(view, R.id.register_tips, "field 'registerTips'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    // The confirm_btn ID is stored in the field named register, so the field name and the ID
    // differ on purpose.
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.confirm_btn, "field 'register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The login button has no field on the target, so only its click listener is set and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.userMobile = null;
    target.userPwd = null;
    target.pwdVerifyGet = null;
    target.verifyContent = null;
    target.mobileClear = null;
    target.pwdClear = null;
    target.userPwdAgain = null;
    target.pwdClearAgain = null;
    target.agreeCheck = null;
    target.registerTips = null;
    target.register = null;
  }
}
