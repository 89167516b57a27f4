/*
 * Finds the content text view in an inflated layout and stores it in WLGoodNoticeFragment's
 * tvContent, nulling the field on unbind.
 */
package com.branobex.travel.app.fragment.travel.home;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WLGoodNoticeFragment$$ViewBinder<T extends com.branobex.travel.app.fragment.travel.home.WLGoodNoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted name appears in Butter Knife's error if tv_content is missing.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
  }
}
