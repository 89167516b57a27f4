/*
 * Connects the list view and the pull-to-refresh layout of the order list screen to
 * OrderListActivity's fields when ButterKnife.bind runs in createContentView, and unbind sets both
 * fields back to null.
 */
package com.branobex.travel.app.activity.order;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderListActivity$$ViewBinder<T extends com.branobex.travel.app.activity.order.OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field names only label the error raised when an id is missing from the layout.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.ptrLayout = null;
  }
}
