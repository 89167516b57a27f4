/*
 * Connects the coupon screen's list, pull-to-refresh frame and select button to the activity's
 * fields by resource id, and nulls them on unbind. findRequiredView fails with the quoted field
 * name if the layout lacks any of the three ids.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WTSelectedYouhuiActivity$$ViewBinder<T extends WTSelectedYouhuiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.btn_selected, "field 'btnSelected'");
    target.btnSelected = finder.castView(view, R.id.btn_selected, "field 'btnSelected'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.ptrLayout = null;
    target.btnSelected = null;
  }
}
