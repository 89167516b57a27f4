/*
 * Binds BusCardListFrame's load view field from the source by its id, failing during bind if the
 * layout lacks it, and sets the field back to null on unbind.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class BusCardListFrame$$ViewBinder<T extends BusCardListFrame> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bus_card_list_loadview, "field 'busCardListLoadview'");
    target.busCardListLoadview = finder.castView(view, R.id.bus_card_list_loadview, "field 'busCardListLoadview'");
  }

  @Override
  public void unbind(T target) {
    target.busCardListLoadview = null;
  }
}
