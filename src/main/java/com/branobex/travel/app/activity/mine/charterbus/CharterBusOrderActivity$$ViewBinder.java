/*
 * Fills the order list screen's list and pull-to-refresh container from an inflated layout, and
 * nulls both on unbind. Binding fails at the first id that is missing or holds a view of another
 * type.
 */
package com.branobex.travel.app.activity.mine.charterbus;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CharterBusOrderActivity$$ViewBinder<T extends CharterBusOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups must succeed before the activity can configure ptrLayout or attach its adapter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.ptrLayout = null;
  }
}
