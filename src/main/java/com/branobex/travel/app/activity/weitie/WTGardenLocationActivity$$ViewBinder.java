/*
 * Binds the seven view fields of WTGardenLocationActivity to a layout and releases them again.
 * bind finds each required id, casts the view to its declared widget type (TextView, TitleBar,
 * TabLayout, ViewPager or PhotoDraweeView) and assigns it. unbind sets all seven fields back to
 * null.
 */
package com.branobex.travel.app.activity.weitie;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.TitleBar;

import me.relex.photodraweeview.PhotoDraweeView;

public class WTGardenLocationActivity$$ViewBinder<T extends WTGardenLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // Both shade fields are plain Views, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_shade, "field 'viewShade'");
    target.viewShade = view;
    view = finder.findRequiredView(source, R.id.view_shade2, "field 'viewShade2'");
    target.viewShade2 = view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = (PhotoDraweeView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleName = null;
    target.mTitlebar = null;
    target.tablayout = null;
    target.viewpager = null;
    target.viewShade = null;
    target.viewShade2 = null;
    target.ivImage = null;
  }
}
