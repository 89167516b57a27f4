/*
 * Finds the points text, list view and pull layout of the coupon exchange screen by id through
 * ButterKnife's Finder, casts each to its field's type, and clears all three fields on unbind.
 */
package com.branobex.travel.app.activity.mine.integral;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class IntegralConversionActivity$$ViewBinder<T extends IntegralConversionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id tv_integral feeds the field tvIntegral; the quoted text names that field in the error
    // raised if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override public void unbind(T target) {
    target.tvIntegral = null;
    target.listView = null;
    target.ptrLayout = null;
  }
}
