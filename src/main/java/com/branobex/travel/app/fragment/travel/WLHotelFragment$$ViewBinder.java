/*
 * Finds the list view and the pull-to-refresh layout in an inflated view and stores them in the
 * fields of a WLHotelFragment; unbind sets both fields back to null.
 */
package com.branobex.travel.app.fragment.travel;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WLHotelFragment$$ViewBinder<T extends com.branobex.travel.app.fragment.travel.WLHotelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error Butter Knife raises when this id is missing
    // from the layout; castView then casts to the field's declared type.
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
