/*
 * Binds the single list view that WTBreakFastShowActivity marks with @Bind, failing if the layout
 * lacks that id, and clears the field on unbind.
 */
package com.branobex.travel.app.activity.weitie.breakfast;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WTBreakFastShowActivity$$ViewBinder<T extends WTBreakFastShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
