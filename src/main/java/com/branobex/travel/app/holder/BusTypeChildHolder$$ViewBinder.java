/*
 * Binds the single seat-count TextView of a BusTypeChildHolder row by its id and sets it back to
 * null on unbind; a missing id makes findRequiredView fail with the field named.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class BusTypeChildHolder$$ViewBinder<T extends BusTypeChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_seatCount, "field 'tvSeatCount'");
    target.tvSeatCount = finder.castView(view, R.id.tv_seatCount, "field 'tvSeatCount'");
  }

  @Override public void unbind(T target) {
    target.tvSeatCount = null;
  }
}
