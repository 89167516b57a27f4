/*
 * Binds the detail screen's list and apply button to the activity's fields by id, failing with the
 * quoted field description if either view is absent. unbind clears both fields so the activity
 * drops its view references.
 */
package com.branobex.travel.app.activity.travel;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WLExhibitionServiceDetailActivity$$ViewBinder<T extends WLExhibitionServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_exhibition_apply, "field 'btnExhibitionApply'");
    target.btnExhibitionApply = finder.castView(view, R.id.btn_exhibition_apply, "field 'btnExhibitionApply'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.btnExhibitionApply = null;
  }
}
