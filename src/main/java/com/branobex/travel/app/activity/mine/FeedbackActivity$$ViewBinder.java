/*
 * Fills FeedbackActivity's content, email and phone inputs and its submit button from a view
 * hierarchy by id, and nulls them on unbind. The inputs are cast to ClearEditText. Each lookup is
 * required, so a missing id makes bind fail with a message naming that field.
 */
package com.branobex.travel.app.activity.mine;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.app.ClearEditText;

public class FeedbackActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.et_user_email, "field 'etUserEmail'");
    target.etUserEmail = finder.castView(view, R.id.et_user_email, "field 'etUserEmail'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  @Override
  public void unbind(T target) {
    // Drops this binder's references to the views, so the activity no longer holds them after
    // unbind.
    target.etContent = null;
    target.etUserEmail = null;
    target.etUserPhone = null;
    target.btnSubmit = null;
  }
}
