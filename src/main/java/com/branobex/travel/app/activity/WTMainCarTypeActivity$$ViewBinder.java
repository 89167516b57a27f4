/*
 * Binds the listView field of a WTMainCarTypeActivity from its layout, failing with a message
 * naming the field if the id is missing, and nulls that field on unbind.
 */
package com.branobex.travel.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WTMainCarTypeActivity$$ViewBinder<T extends WTMainCarTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
