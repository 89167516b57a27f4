/*
 * Binds BusCardDetailFrame's recycler view field from the source by id, failing at bind time if
 * the layout lacks it, and clears the field on unbind.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class BusCardDetailFrame$$ViewBinder<T extends BusCardDetailFrame> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bus_card_recycler_view, "field 'busCardRecyclerView'");
    target.busCardRecyclerView = finder.castView(view, R.id.bus_card_recycler_view, "field 'busCardRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.busCardRecyclerView = null;
  }
}
