/*
 * Connects the views of the goods detail screen to the fields of a WLGoodDetailActivity. bind
 * looks up nine views by resource id in the given source and stores each one, cast to its field's
 * type. unbind clears the same nine fields to null.
 */
package com.branobex.travel.app.activity.travel;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.AutoScrollBanner;

/**
 * The type parameter lets one binder fill any subclass of WLGoodDetailActivity, because it only
 * writes the package-visible fields declared there.
 */
public class WLGoodDetailActivity$$ViewBinder<T extends com.branobex.travel.app.activity.travel.WLGoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws, naming the quoted field, when the id is absent from
    // the source, so each of these nine views must exist in the inflated layout. castView then
    // converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.autoScroll, "field 'autoScroll'");
    target.autoScroll = finder.castView(view, R.id.autoScroll, "field 'autoScroll'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_good_time, "field 'tvGoodTime'");
    target.tvGoodTime = finder.castView(view, R.id.tv_good_time, "field 'tvGoodTime'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone'");
    target.btnPhone = finder.castView(view, R.id.btn_phone, "field 'btnPhone'");
    view = finder.findRequiredView(source, R.id.btn_reserve, "field 'btnReserve'");
    target.btnReserve = finder.castView(view, R.id.btn_reserve, "field 'btnReserve'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'tablayout'");
  }

  /**
   * unbind touches exactly the fields that bind set and nothing else.
   */
  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views, and any later use of these
    // fields throws a NullPointerException.
    target.autoScroll = null;
    target.tvGoodName = null;
    target.tvGoodTime = null;
    target.tvGoodPrice = null;
    target.viewPager = null;
    target.btnShare = null;
    target.btnPhone = null;
    target.btnReserve = null;
    target.tablayout = null;
  }
}
