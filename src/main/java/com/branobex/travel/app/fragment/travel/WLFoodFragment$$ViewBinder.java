/*
 * Binds a WLFoodFragment's list view and pull-to-refresh layout from the inflated view by resource
 * id, and clears both fields again on unbind.
 */
package com.branobex.travel.app.fragment.travel;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WLFoodFragment$$ViewBinder<T extends com.branobex.travel.app.fragment.travel.WLFoodFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, so the layout must contain
    // both listView and ptrLayout.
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
