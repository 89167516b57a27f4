/*
 * Binds the inflated layout's listView into WTReserveTimeTableFragment.listView through
 * ButterKnife's Finder, failing if the id is absent, and clears the field again on unbind.
 */
package com.branobex.travel.app.fragment.weitie.reserve;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WTReserveTimeTableFragment$$ViewBinder<T extends WTReserveTimeTableFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
