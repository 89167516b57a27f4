/*
 * Binds the popup's single list view to its field by resource id using ButterKnife's required
 * lookup, and nulls the field again in unbind.
 */
package com.branobex.travel.app.widget.app.pop;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class SelectedWTLocationPop$$ViewBinder<T extends SelectedWTLocationPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
