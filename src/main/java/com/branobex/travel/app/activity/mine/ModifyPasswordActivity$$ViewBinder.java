/*
 * Fills ModifyPasswordActivity's title bar, its phone, password, repeated-password and code
 * inputs, and its send-code and modify buttons from a view hierarchy, and clears the same seven
 * fields on unbind. Each field is looked up by its id with findRequiredView, so a layout missing
 * any of them makes bind fail with a message naming that field. castView then casts the found view
 * to the field's declared type, which is TitleBar, ClearEditText or Button.
 */
package com.branobex.travel.app.activity.mine;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.app.widget.app.ClearEditText;

public class ModifyPasswordActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_user_password, "field 'etUserPassword'");
    target.etUserPassword = finder.castView(view, R.id.et_user_password, "field 'etUserPassword'");
    view = finder.findRequiredView(source, R.id.et_user_password_again, "field 'etUserPasswordAgain'");
    target.etUserPasswordAgain = finder.castView(view, R.id.et_user_password_again, "field 'etUserPasswordAgain'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_sendcode, "field 'btnSendcode'");
    target.btnSendcode = finder.castView(view, R.id.btn_sendcode, "field 'btnSendcode'");
    view = finder.findRequiredView(source, R.id.btn_modify, "field 'btnModify'");
    target.btnModify = finder.castView(view, R.id.btn_modify, "field 'btnModify'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is reset here, leaving the activity with no references into the
    // unbound view tree.
    target.titlebar = null;
    target.etUserPhone = null;
    target.etUserPassword = null;
    target.etUserPasswordAgain = null;
    target.etCode = null;
    target.btnSendcode = null;
    target.btnModify = null;
  }
}
