/*
 * Connects the ten annotated view fields of the card application form to their views: bind() finds
 * each one in source by resource id, casts it to the field's declared type and assigns it to the
 * target, and unbind() sets those same ten fields back to null so the target keeps no reference to
 * the views.
 */
package com.branobex.travel.app.activity.mine.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.app.ClearEditText;

public class CardApplyforYiDongActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.card.CardApplyforYiDongActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call makes bind() fail when the layout lacks the id, and the quoted
    // field name is what the failure message refers to.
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
    // The sex radio group is bound alongside its two buttons, and the activity reads the group's
    // checked id, not the buttons, to choose the sex value it sends.
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    target.rgSex = finder.castView(view, R.id.rg_sex, "field 'rgSex'");
    view = finder.findRequiredView(source, R.id.tv_user_birthday, "field 'tvUserBirthday'");
    target.tvUserBirthday = finder.castView(view, R.id.tv_user_birthday, "field 'tvUserBirthday'");
    view = finder.findRequiredView(source, R.id.et_user_idCard, "field 'etUserIdCard'");
    target.etUserIdCard = finder.castView(view, R.id.et_user_idCard, "field 'etUserIdCard'");
    view = finder.findRequiredView(source, R.id.et_user_address, "field 'etUserAddress'");
    target.etUserAddress = finder.castView(view, R.id.et_user_address, "field 'etUserAddress'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  /**
   * unbind has to clear every field bind() assigned; any field missed here would keep its view
   * attached to the target after unbinding.
   */
  @Override public void unbind(T target) {
    target.etUserName = null;
    target.etUserPhone = null;
    target.etUserEmail = null;
    target.rbBoy = null;
    target.rbGirl = null;
    target.rgSex = null;
    target.tvUserBirthday = null;
    target.etUserIdCard = null;
    target.etUserAddress = null;
    target.btnSubmit = null;
  }
}
