/*
 * Fills the credit-card application screen's eleven view fields from its layout and clears them in
 * unbind. bind looks up each view by id, fails with the quoted field description when the layout
 * lacks it, and casts it to the field's declared type. This means each field's type must match the
 * view declared in the layout.
 */
package com.branobex.travel.app.activity.mine.card;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class CardApplyforCreditCardActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.card.CardApplyforCreditCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so a layout change that drops or renames any of these ids fails at
    // bind time rather than leaving a field null.
    View view;
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_user_email, "field 'etUserEmail'");
    target.etUserEmail = finder.castView(view, R.id.et_user_email, "field 'etUserEmail'");
    view = finder.findRequiredView(source, R.id.rb_boy, "field 'rbBoy'");
    target.rbBoy = finder.castView(view, R.id.rb_boy, "field 'rbBoy'");
    view = finder.findRequiredView(source, R.id.rb_girl, "field 'rbGirl'");
    target.rbGirl = finder.castView(view, R.id.rb_girl, "field 'rbGirl'");
    // The group is bound alongside its two buttons because submit reads the checked id from the
    // group rather than from the buttons.
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    target.rgSex = finder.castView(view, R.id.rg_sex, "field 'rgSex'");
    view = finder.findRequiredView(source, R.id.tv_user_birthday, "field 'tvUserBirthday'");
    target.tvUserBirthday = finder.castView(view, R.id.tv_user_birthday, "field 'tvUserBirthday'");
    view = finder.findRequiredView(source, R.id.et_user_creditcard, "field 'etUserCreditcard'");
    target.etUserCreditcard = finder.castView(view, R.id.et_user_creditcard, "field 'etUserCreditcard'");
    view = finder.findRequiredView(source, R.id.et_user_card, "field 'etUserCard'");
    target.etUserCard = finder.castView(view, R.id.et_user_card, "field 'etUserCard'");
    view = finder.findRequiredView(source, R.id.et_user_address, "field 'etUserAddress'");
    target.etUserAddress = finder.castView(view, R.id.et_user_address, "field 'etUserAddress'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  /**
   * Sets all eleven fields back to null so the activity no longer holds references to the views.
   */
  @Override
  public void unbind(T target) {
    target.etUserName = null;
    target.etUserPhone = null;
    target.etUserEmail = null;
    target.rbBoy = null;
    target.rbGirl = null;
    target.rgSex = null;
    target.tvUserBirthday = null;
    target.etUserCreditcard = null;
    target.etUserCard = null;
    target.etUserAddress = null;
    target.btnSubmit = null;
  }
}
