/*
 * Finds the list view and the pull-to-refresh container of a WTLineFragment layout by id, casts
 * them to the fields' types, and nulls both fields on unbind. The lookups are required, so a
 * layout lacking either id fails during bind.
 */
package com.branobex.travel.app.fragment.weitie.wt;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

// Generated code from Butter Knife. Do not modify!
public class WTLineFragment$$ViewBinder<T extends com.branobex.travel.app.fragment.weitie.wt.WTLineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.ptrLayout = null;
  }
}
