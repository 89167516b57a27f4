/*
 * Binds YouhuiObtainHistoryActivity's ListView and pull-to-refresh container from a given root
 * view and nulls both on unbind. Both ids are required, so binding throws if the inflated layout
 * lacks either one.
 */
package com.branobex.travel.app.activity.mine.youhui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class YouhuiObtainHistoryActivity$$ViewBinder<T extends YouhuiObtainHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.ptrLayout = null;
  }
}
