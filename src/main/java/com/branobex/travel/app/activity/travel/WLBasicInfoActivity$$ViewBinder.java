/*
 * Binds the seven views that WLBasicInfoActivity's annotated fields expect by looking up each id
 * in the given source and assigning the cast view to the matching target field. unbind clears the
 * same fields.
 */
package com.branobex.travel.app.activity.travel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.app.ClearEditText;

public class WLBasicInfoActivity$$ViewBinder<T extends WLBasicInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if an id is missing from the
   * inflated layout, so the layout must contain every id here; castView converts each view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_add_contact, "field 'tvAddContact'");
    target.tvAddContact = finder.castView(view, R.id.tv_add_contact, "field 'tvAddContact'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_user_idcard, "field 'etUserIdcard'");
    target.etUserIdcard = finder.castView(view, R.id.et_user_idcard, "field 'etUserIdcard'");
    view = finder.findRequiredView(source, R.id.et_user_addr, "field 'etUserAddr'");
    target.etUserAddr = finder.castView(view, R.id.et_user_addr, "field 'etUserAddr'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.ll_question, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.ll_question, "field 'llQuestion'");
  }

  /**
   * Nulls each bound field so the target no longer holds references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.tvAddContact = null;
    target.etUserName = null;
    target.etUserPhone = null;
    target.etUserIdcard = null;
    target.etUserAddr = null;
    target.btnSave = null;
    target.llQuestion = null;
  }
}
