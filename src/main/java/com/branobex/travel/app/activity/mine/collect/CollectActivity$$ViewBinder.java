/*
 * Fills the collect screen's title bar, tab strip and view pager fields from views found in a
 * source, and clears them again on unbind.
 */
package com.branobex.travel.app.activity.mine.collect;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.NoScorllViewPager;
import com.branobex.travel.app.widget.TitleBar;

public class CollectActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.collect.CollectActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id as required and cast to the field's type; the quoted text names
   * the field, so a missing view or wrong type reports which one failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Nulls all three fields so the target stops holding the views until it is bound again.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
