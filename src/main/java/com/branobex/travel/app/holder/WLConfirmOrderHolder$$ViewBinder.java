/*
 * ButterKnife view binder that fills WLConfirmOrderHolder's name and detail TextViews from a view
 * found by id, and nulls them again on unbind.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WLConfirmOrderHolder$$ViewBinder<T extends WLConfirmOrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if tv_item_name is absent from the
    // source view.
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tv_item_name, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tv_item_detail, "field 'tvItemDetail'");
    target.tvItemDetail = finder.castView(view, R.id.tv_item_detail, "field 'tvItemDetail'");
  }

  /**
   * Clearing the fields drops the holder's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvItemName = null;
    target.tvItemDetail = null;
  }
}
