/*
 * Binds the activity's five view fields to the views in its layout and clears them again: bind()
 * looks each view up in source by resource id, casts it to the field's declared type and stores it
 * on the target, and unbind() nulls the same five fields.
 */
package com.branobex.travel.app.activity.mine.card;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.app.ClearEditText;

public class CardApplyforEVCARDActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.card.CardApplyforEVCARDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required form of the lookup, so a layout without this id makes
    // bind() fail, and the quoted field name is passed along for that failure message.
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_password, "field 'etUserPassword'");
    target.etUserPassword = finder.castView(view, R.id.et_user_password, "field 'etUserPassword'");
    view = finder.findRequiredView(source, R.id.et_user_code, "field 'etUserCode'");
    target.etUserCode = finder.castView(view, R.id.et_user_code, "field 'etUserCode'");
    view = finder.findRequiredView(source, R.id.btn_sendcode, "field 'btnSendcode'");
    target.btnSendcode = finder.castView(view, R.id.btn_sendcode, "field 'btnSendcode'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  @Override public void unbind(T target) {
    target.etUserName = null;
    target.etUserPassword = null;
    target.etUserCode = null;
    target.btnSendcode = null;
    target.btnSubmit = null;
  }
}
