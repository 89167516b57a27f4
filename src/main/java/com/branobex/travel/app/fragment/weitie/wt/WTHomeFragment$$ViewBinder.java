/*
 * Looks up the five views that WTHomeFragment binds from its inflated layout by id and stores them
 * in the fragment's fields, and clears those same fields on unbind. Each lookup goes through
 * findRequiredView, so a layout lacking any one of the ids fails during bind and the message names
 * the field. castView converts each view to the field's declared type, and viewShade takes the
 * plain View directly.
 */
package com.branobex.travel.app.fragment.weitie.wt;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class WTHomeFragment$$ViewBinder<T extends com.branobex.travel.app.fragment.weitie.wt.WTHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root passed to ButterKnife.bind, so this must run after inflation and
   * before any bound field is read.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.view_shade, "field 'viewShade'");
    target.viewShade = view;
  }

  /**
   * Nulls every bound field so the fragment keeps no references into a detached view tree; code
   * that runs later must null-check them.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.mTitlebar = null;
    target.tablayout = null;
    target.viewpager = null;
    target.viewShade = null;
  }
}
