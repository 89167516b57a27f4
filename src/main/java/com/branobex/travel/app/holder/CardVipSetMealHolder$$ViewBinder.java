/*
 * Binds the five view fields of CardVipSetMealHolder to views found by id in a source object, and
 * clears them again. bind looks up each id through the finder, which requires the view to exist,
 * then casts it to the field's declared type. unbind sets every one of those fields back to null.
 * bind must therefore run before the holder touches its views, and after unbind the fields stay
 * null until bind runs again.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.app.ExpandableTextView;

public class CardVipSetMealHolder$$ViewBinder<T extends CardVipSetMealHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only a label the finder uses to describe which binding failed when
    // an id is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'");
    target.rl_bg = finder.castView(view, R.id.rl_bg, "field 'rl_bg'");
    view = finder.findRequiredView(source, R.id.tv_setmeal_name, "field 'tvSetmealName'");
    target.tvSetmealName = finder.castView(view, R.id.tv_setmeal_name, "field 'tvSetmealName'");
    view = finder.findRequiredView(source, R.id.tv_setmeal_price, "field 'tvSetmealPrice'");
    target.tvSetmealPrice = finder.castView(view, R.id.tv_setmeal_price, "field 'tvSetmealPrice'");
    view = finder.findRequiredView(source, R.id.etv_setmeal_content, "field 'etv_setmeal_content'");
    target.etv_setmeal_content = finder.castView(view, R.id.etv_setmeal_content, "field 'etv_setmeal_content'");
    view = finder.findRequiredView(source, R.id.iv_isSelected, "field 'ivIsSelected'");
    target.ivIsSelected = finder.castView(view, R.id.iv_isSelected, "field 'ivIsSelected'");
  }

  @Override
  public void unbind(T target) {
    target.rl_bg = null;
    target.tvSetmealName = null;
    target.tvSetmealPrice = null;
    target.etv_setmeal_content = null;
    target.ivIsSelected = null;
  }
}
