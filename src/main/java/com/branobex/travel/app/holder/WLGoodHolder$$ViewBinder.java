/*
 * ButterKnife view binder for WLGoodHolder. It finds the good's image, name, detail and price
 * views by id and assigns them with typed casts, and unbind nulls all four fields.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.NetImageView;

public class WLGoodHolder$$ViewBinder<T extends WLGoodHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, and a view of the wrong
    // type makes castView fail, so listitem_wl_good must contain all four views.
    view = finder.findRequiredView(source, R.id.iv_good_image, "field 'ivGoodImage'");
    target.ivGoodImage = finder.<NetImageView>castView(view, R.id.iv_good_image, "field 'ivGoodImage'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.<TextView>castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_good_detail, "field 'tvGoodDetail'");
    target.tvGoodDetail = finder.<TextView>castView(view, R.id.tv_good_detail, "field 'tvGoodDetail'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.<TextView>castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
  }

  /**
   * unbind releases every reference that bind set.
   */
  @Override public void unbind(T target) {
    target.ivGoodImage = null;
    target.tvGoodName = null;
    target.tvGoodDetail = null;
    target.tvGoodPrice = null;
  }
}
