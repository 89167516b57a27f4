/*
 * Binds MessageFragment's list view and pull-to-refresh layout from the layout, failing if either
 * id is missing, and clears both fields on unbind.
 */
package com.branobex.travel.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T>{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override
  public void unbind(T target) {
    // Once unbound, ptrLayout is null again, which MessageFragment's load callbacks test to decide
    // how results are shown.
    target.listView = null;
    target.ptrLayout = null;
  }
}
