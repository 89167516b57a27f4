/*
 * Wires the six view fields of the time-selection activity to views in a layout and later clears
 * them. bind uses findRequiredView for each id, so a layout missing any of them makes binding
 * throw with the quoted field name. unbind nulls the same fields, so the activity keeps no view
 * references afterwards.
 */
package com.branobex.travel.app.activity.travel;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WLGoodSelectedTimeActivity$$ViewBinder<T extends WLGoodSelectedTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each pair: the finder looks up the id, then the cast checks the
    // type against the target field.
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.<TabLayout>castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.<ViewPager>castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.rg_time, "field 'rgTime'");
    target.rgTime = finder.<RadioGroup>castView(view, R.id.rg_time, "field 'rgTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.<TextView>castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.<Button>castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.<TextView>castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the six fields bind set and leaves the rest of the target alone.
    target.tablayout = null;
    target.viewpager = null;
    target.rgTime = null;
    target.tvPrice = null;
    target.btnNext = null;
    target.tvDate = null;
  }
}
