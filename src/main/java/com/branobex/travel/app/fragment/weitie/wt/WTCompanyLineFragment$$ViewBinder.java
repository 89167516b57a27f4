/*
 * Binds WTCompanyLineFragment's listView and its pull-to-refresh ptrLayout from the inflated
 * layout by id. Each view is cast to its field type, and findRequiredView fails when an id is
 * missing. unbind sets both fields back to null, which is the null state loadData checks ptrLayout
 * for.
 */
package com.branobex.travel.app.fragment.weitie.wt;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WTCompanyLineFragment$$ViewBinder<T extends WTCompanyLineFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.<PtrClassicFrameLayout>castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.ptrLayout = null;
  }
}
