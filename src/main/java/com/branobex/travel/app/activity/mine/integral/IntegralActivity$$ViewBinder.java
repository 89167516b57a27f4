/*
 * Binds the four views the points screen uses, the head view, list view, pull layout and white
 * back button, by id through ButterKnife's Finder. Each view is cast to its field's type, and
 * unbind nulls all four.
 */
package com.branobex.travel.app.activity.mine.integral;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.app.IntegralHeadView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the activity's layout must contain all four ids or binding fails
    // with the quoted field name.
    view = finder.findRequiredView(source, R.id.headview, "field 'headview'");
    target.headview = finder.castView(view, R.id.headview, "field 'headview'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.btn_back_white, "field 'btn_back_white'");
    target.btn_back_white = finder.castView(view, R.id.btn_back_white, "field 'btn_back_white'");
  }

  /**
   * After unbind these fields are null, which IntegralActivity's callbacks check for ptrLayout and
   * headview.
   */
  @Override public void unbind(T target) {
    target.headview = null;
    target.listView = null;
    target.ptrLayout = null;
    target.btn_back_white = null;
  }
}
