/*
 * Binds the three coupon text views of a HomeCouponHolder to its inflated layout, and clears them
 * again on unbind. bind looks up each id with findRequiredView and then casts it to the field's
 * type. unbind nulls the same three fields.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class HomeCouponHolder$$ViewBinder<T extends HomeCouponHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each quoted field name is the description the finder uses in its error if the id is missing
   * from the source view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvPrice = null;
    target.tvType = null;
    target.tvTime = null;
  }
}
