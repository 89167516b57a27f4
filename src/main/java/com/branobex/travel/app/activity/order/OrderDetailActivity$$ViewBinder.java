/*
 * Connects the five views of the order detail layout to the matching package-private fields of
 * OrderDetailActivity when that activity calls ButterKnife.bind on its inflated content view. bind
 * must run before the activity reads any of these fields, and unbind sets each of them back to
 * null.
 */
package com.branobex.travel.app.activity.order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class OrderDetailActivity$$ViewBinder<T extends com.branobex.travel.app.activity.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required by its id, and the quoted field name only labels the
    // error raised when that id is absent from the layout. castView then converts the view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_effctiveDate, "field 'tvEffctiveDate'");
    target.tvEffctiveDate = finder.castView(view, R.id.tv_effctiveDate, "field 'tvEffctiveDate'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvPrice = null;
    target.tvEffctiveDate = null;
    target.tvStatus = null;
    target.listView = null;
  }
}
