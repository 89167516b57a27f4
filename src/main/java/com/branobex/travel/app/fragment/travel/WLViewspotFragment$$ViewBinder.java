/*
 * Finds the list view and the pull-to-refresh layout in an inflated view and assigns them to a
 * WLViewspotFragment's fields; unbind nulls both fields.
 */
package com.branobex.travel.app.fragment.travel;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WLViewspotFragment$$ViewBinder<T extends com.branobex.travel.app.fragment.travel.WLViewspotFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in Butter Knife's error if this id is absent; castView then
    // casts the view to the field's type.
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
