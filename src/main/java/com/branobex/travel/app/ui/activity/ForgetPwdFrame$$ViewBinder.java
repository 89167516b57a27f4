/*
 * Binds the ForgetPwdFrame's nine view fields to the views with matching ids in the given source,
 * and routes clicks on five of them to the target's onClick. The bind method looks up each view,
 * casts it to the field's type and assigns it. For clickable views it also attaches a listener.
 * The unbind method nulls the same fields, so bind must have run on a target before its fields are
 * used.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class ForgetPwdFrame$$ViewBinder<T extends ForgetPwdFrame> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the description string in its message, when the id is absent
    // from source, so every one of these views must exist in the layout; castView then casts to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.pwd_forget_mobile, "field 'pwdForgetMobile'");
    target.pwdForgetMobile = finder.castView(view, R.id.pwd_forget_mobile, "field 'pwdForgetMobile'");
    view = finder.findRequiredView(source, R.id.mobile_clear, "field 'mobileClear' and method 'onClick'");
    target.mobileClear = finder.castView(view, R.id.mobile_clear, "field 'mobileClear'");
    // Forwards the click to target.onClick, which dispatches on the view id; the debouncing
    // wrapper drops repeated clicks fired in quick succession, so one tap starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_new_content, "field 'pwdNewContent'");
    target.pwdNewContent = finder.castView(view, R.id.pwd_new_content, "field 'pwdNewContent'");
    view = finder.findRequiredView(source, R.id.pwd_clear, "field 'pwdClear' and method 'onClick'");
    target.pwdClear = finder.castView(view, R.id.pwd_clear, "field 'pwdClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_new_content_again, "field 'pwdNewContentAgain'");
    target.pwdNewContentAgain = finder.castView(view, R.id.pwd_new_content_again, "field 'pwdNewContentAgain'");
    view = finder.findRequiredView(source, R.id.pwd_clear_again, "field 'pwdClearAgain' and method 'onClick'");
    target.pwdClearAgain = finder.castView(view, R.id.pwd_clear_again, "field 'pwdClearAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_verify_get, "field 'pwdVerifyGet' and method 'onClick'");
    target.pwdVerifyGet = finder.castView(view, R.id.pwd_verify_get, "field 'pwdVerifyGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.verify_code, "field 'verifyCode'");
    // This view is stored in the field named button, not in a field named after its id.
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.confirm_btn, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pwdForgetMobile = null;
    target.mobileClear = null;
    target.pwdNewContent = null;
    target.pwdClear = null;
    target.pwdNewContentAgain = null;
    target.pwdClearAgain = null;
    target.pwdVerifyGet = null;
    target.verifyCode = null;
    target.button = null;
  }
}
