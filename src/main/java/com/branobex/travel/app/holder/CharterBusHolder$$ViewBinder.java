/*
 * Binds the four text fields of CharterBusHolder to views by id and clears them in unbind. Each
 * view is required and is cast to the field's type, so a missing id or a wrong view type fails at
 * bind time rather than later in refreshView.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class CharterBusHolder$$ViewBinder<T extends CharterBusHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field names appear only in the finder's failure messages.
    view = finder.findRequiredView(source, R.id.tv_bus_name, "field 'tvBusName'");
    target.tvBusName = finder.castView(view, R.id.tv_bus_name, "field 'tvBusName'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tvBusName = null;
    target.tvStartTime = null;
    target.tvPrice = null;
    target.tvOrderStatus = null;
  }
}
