/*
 * Looks up the tab layout and view pager by id in the given source view and assigns them to the
 * activity's fields, then clears both fields again on unbind.
 */
package com.branobex.travel.app.activity.weitie;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WTReserveActivity$$ViewBinder<T extends WTReserveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView takes a description naming the target field, so a view missing from the
   * layout is reported by that field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tablayout = null;
    target.viewpager = null;
  }
}
