/*
 * Binds the banner carousel, tab layout and view pager of a WLHomeFragment by resource id, and
 * sets all three fields back to null on unbind.
 */
package com.branobex.travel.app.fragment.travel;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WLHomeFragment$$ViewBinder<T extends com.branobex.travel.app.fragment.travel.WLHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The autoScroll view id feeds the autoScrollBanner field; castView casts to that field's
    // type, AutoScrollBanner.
    view = finder.findRequiredView(source, R.id.autoScroll, "field 'autoScrollBanner'");
    target.autoScrollBanner = finder.castView(view, R.id.autoScroll, "field 'autoScrollBanner'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Nulling the fields drops the fragment's references to the old view tree.
   */
  @Override
  public void unbind(T target) {
    target.autoScrollBanner = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
