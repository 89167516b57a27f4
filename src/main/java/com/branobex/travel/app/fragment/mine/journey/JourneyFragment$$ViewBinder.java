/*
 * Binds a JourneyFragment's listView and ptrLayout to the views with those ids in the source view,
 * and clears both fields on unbind.
 */
package com.branobex.travel.app.fragment.mine.journey;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class JourneyFragment$$ViewBinder<T extends com.branobex.travel.app.fragment.mine.journey.JourneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the inflated layout lacks the id, and castView checks the view
    // against the field's type.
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
