/*
 * Looks up the recycler view in an inflated layout and stores it in WLGoodComboFragment's field,
 * clearing it on unbind.
 */
package com.branobex.travel.app.fragment.travel.home;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WLGoodComboFragment$$ViewBinder<T extends com.branobex.travel.app.fragment.travel.home.WLGoodComboFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted name labels Butter Knife's error when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
