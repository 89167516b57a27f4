/*
 * Binds title, time, price and status views of an order row into an OrderListHolder and clears
 * them on unbind.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class OrderListHolder$$ViewBinder<T extends OrderListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing, and each cast throws if the view's type doesn't
    // match.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvStatus = null;
  }
}
