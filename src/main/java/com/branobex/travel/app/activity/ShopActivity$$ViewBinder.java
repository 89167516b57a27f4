/*
 * Binds the two views of a ShopActivity layout into its listView and ptrLayout fields, failing
 * with a message naming the field if either id is missing, and clears both fields again on unbind.
 */
package com.branobex.travel.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  /**
   * Nulls the bound fields so the target no longer holds the views once the binding ends.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.ptrLayout = null;
  }
}
