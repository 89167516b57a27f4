/*
 * Binds the three views that WTBreakFastActivity marks with @Bind: each is looked up by id in the
 * inflated layout and cast to its field's type, and unbind clears them again.
 */
package com.branobex.travel.app.activity.weitie.breakfast;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WTBreakFastActivity$$ViewBinder<T extends WTBreakFastActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from the
    // layout, so binding cannot leave these fields null.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * Setting the fields to null drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tvPrice = null;
    target.btnConfirm = null;
  }
}
