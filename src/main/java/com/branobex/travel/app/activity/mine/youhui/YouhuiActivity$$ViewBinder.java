/*
 * Wires YouhuiActivity's title bar, tab strip and pager from the inflated layout into its
 * package-private fields, and clears them again on unbind. Each view comes from findRequiredView,
 * which throws if its id is missing, so the layout must contain all three.
 */
package com.branobex.travel.app.activity.mine.youhui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.TitleBar;

public class YouhuiActivity$$ViewBinder<T extends YouhuiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once they are unbound.
   */
  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
