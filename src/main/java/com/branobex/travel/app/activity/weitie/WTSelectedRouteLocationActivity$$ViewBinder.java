/*
 * Binds the two list views of the area picker layout, parent and child, into
 * WTSelectedRouteLocationActivity and nulls them in unbind. Both lookups use findRequiredView, so
 * a layout lacking either id fails at bind time.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.MyListView;

public class WTSelectedRouteLocationActivity$$ViewBinder<T extends com.branobex.travel.app.activity.weitie.WTSelectedRouteLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_parent, "field 'listViewParent'");
    target.listViewParent = finder.castView(view, R.id.listView_parent, "field 'listViewParent'");
    view = finder.findRequiredView(source, R.id.listView_son, "field 'listViewSon'");
    target.listViewSon = finder.castView(view, R.id.listView_son, "field 'listViewSon'");
  }

  /**
   * Must clear the same two fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.listViewParent = null;
    target.listViewSon = null;
  }
}
