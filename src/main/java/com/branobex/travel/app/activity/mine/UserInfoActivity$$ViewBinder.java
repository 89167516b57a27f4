/*
 * Connects the eight widget fields of a UserInfoActivity to views in its inflated layout, and
 * later clears them. bind looks up each id through the ButterKnife Finder with findRequiredView,
 * which fails with the quoted field description when a view is missing, then casts the view into
 * the matching field. unbind sets the same eight fields back to null so the activity no longer
 * holds those views.
 */
package com.branobex.travel.app.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.app.ClearEditText;

public class UserInfoActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and the lookups have no dependency on each other, so
    // their order does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_email, "field 'etUserEmail'");
    target.etUserEmail = finder.castView(view, R.id.et_user_email, "field 'etUserEmail'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    target.rgSex = finder.castView(view, R.id.rg_sex, "field 'rgSex'");
    view = finder.findRequiredView(source, R.id.tv_user_birthday, "field 'tvUserBirthday'");
    target.tvUserBirthday = finder.castView(view, R.id.tv_user_birthday, "field 'tvUserBirthday'");
    view = finder.findRequiredView(source, R.id.et_user_address, "field 'etUserAddress'");
    target.etUserAddress = finder.castView(view, R.id.et_user_address, "field 'etUserAddress'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  @Override
  public void unbind(T target) {
    // Only fields that bind sets are cleared here; after this the activity's null checks in
    // setData skip most of these views.
    target.ivUserHead = null;
    target.etUserPhone = null;
    target.etUserName = null;
    target.etUserEmail = null;
    target.rgSex = null;
    target.tvUserBirthday = null;
    target.etUserAddress = null;
    target.btnSave = null;
  }
}
