/*
 * Implements Butter Knife's generated-binder contract for SettingActivity. bind looks up twelve
 * views by resource id in the given source, casts each one to the declared type of the matching
 * activity field and stores it there. unbind clears those same twelve fields to null. The
 * activity's ButterKnife.bind call drives bind, so the fields can be used only after that call and
 * before unbind.
 */
package com.branobex.travel.app.activity.mine;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.suke.widget.SwitchButton;
import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.UserCenterItem;

public class SettingActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. findRequiredView fails with the quoted field description when the id
   * is absent from the layout, and castView fails with it when the view's class does not fit the
   * field. A wrong layout therefore shows up at bind time rather than at first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.uc_receive_notify, "field 'ucReceiveNotify'");
    target.ucReceiveNotify = finder.castView(view, R.id.uc_receive_notify, "field 'ucReceiveNotify'");
    view = finder.findRequiredView(source, R.id.uc_receive_ring, "field 'ucReceiveRing'");
    target.ucReceiveRing = finder.castView(view, R.id.uc_receive_ring, "field 'ucReceiveRing'");
    view = finder.findRequiredView(source, R.id.uc_receive_shake, "field 'ucReceiveShake'");
    target.ucReceiveShake = finder.castView(view, R.id.uc_receive_shake, "field 'ucReceiveShake'");
    view = finder.findRequiredView(source, R.id.uc_modifyPSW, "field 'ucModifyPSW'");
    target.ucModifyPSW = finder.castView(view, R.id.uc_modifyPSW, "field 'ucModifyPSW'");
    view = finder.findRequiredView(source, R.id.uc_feedback, "field 'ucFeedback'");
    target.ucFeedback = finder.castView(view, R.id.uc_feedback, "field 'ucFeedback'");
    view = finder.findRequiredView(source, R.id.uc_cache, "field 'ucCache'");
    target.ucCache = finder.castView(view, R.id.uc_cache, "field 'ucCache'");
    view = finder.findRequiredView(source, R.id.uc_language, "field 'ucLanguage'");
    target.ucLanguage = finder.castView(view, R.id.uc_language, "field 'ucLanguage'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view = finder.findRequiredView(source, R.id.sb_receive_notify, "field 'sb_receive_notify'");
    target.sb_receive_notify = finder.castView(view, R.id.sb_receive_notify, "field 'sb_receive_notify'");
    view = finder.findRequiredView(source, R.id.sb_receive_ring, "field 'sb_receive_ring'");
    target.sb_receive_ring = finder.castView(view, R.id.sb_receive_ring, "field 'sb_receive_ring'");
    view = finder.findRequiredView(source, R.id.sb_receive_shake, "field 'sb_receive_shake'");
    target.sb_receive_shake = finder.castView(view, R.id.sb_receive_shake, "field 'sb_receive_shake'");
    view = finder.findRequiredView(source, R.id.btn_changeMode, "field 'btn_changeMode'");
    target.btn_changeMode = finder.castView(view, R.id.btn_changeMode, "field 'btn_changeMode'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity stops holding its views.
   * Any use of these fields before another bind would meet null.
   */
  @Override
  public void unbind(T target) {
    target.ucReceiveNotify = null;
    target.ucReceiveRing = null;
    target.ucReceiveShake = null;
    target.ucModifyPSW = null;
    target.ucFeedback = null;
    target.ucCache = null;
    target.ucLanguage = null;
    target.btnLogout = null;
    target.sb_receive_notify = null;
    target.sb_receive_ring = null;
    target.sb_receive_shake = null;
    target.btn_changeMode = null;
  }
}
