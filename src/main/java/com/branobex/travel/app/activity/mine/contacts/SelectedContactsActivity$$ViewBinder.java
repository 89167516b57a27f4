/*
 * Looks up the list view by its id in the given source and stores it in the activity's listView
 * field through ButterKnife's Finder, then clears that field on unbind.
 */
package com.branobex.travel.app.activity.mine.contacts;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class SelectedContactsActivity$$ViewBinder<T extends SelectedContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, if the layout has no R.id.listView.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
