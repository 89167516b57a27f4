/*
 * Connects ServiceFragment's three view fields to the inflated layout and clears them again. bind
 * finds each id in source and casts it to the field's type, failing with the quoted field name if
 * an id is missing or has the wrong type. unbind sets the same three fields to null.
 */
package com.branobex.travel.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_user_family_detail, "field 'tv_user_family_detail'");
    target.tv_user_family_detail = finder.castView(view, R.id.tv_user_family_detail, "field 'tv_user_family_detail'");
  }

  @Override
  public void unbind(T target) {
    target.rlPhone = null;
    target.tv_phone = null;
    target.tv_user_family_detail = null;
  }
}
