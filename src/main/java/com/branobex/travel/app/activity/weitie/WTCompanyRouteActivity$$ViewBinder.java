/*
 * Binds the four view fields of WTCompanyRouteActivity to a layout and releases them again. bind
 * finds each required id through the Finder, casts the view to the field's type and stores it on
 * the target. unbind clears the same four fields, so the activity stops holding the views.
 */
package com.branobex.travel.app.activity.weitie;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.TitleBar;

public class WTCompanyRouteActivity$$ViewBinder<T extends WTCompanyRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // viewShade is declared as a plain View, so the found view is stored without a castView call.
    view = finder.findRequiredView(source, R.id.view_shade, "field 'viewShade'");
    target.viewShade = view;
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is set to null here; a field added to bind needs a matching line.
    target.mTitlebar = null;
    target.tablayout = null;
    target.viewpager = null;
    target.viewShade = null;
  }
}
