/*
 * ButterKnife binder that copies the view with id recyclerView into the fragment's recyclerView
 * field and clears the field on unbind.
 */
package com.branobex.travel.app.fragment.mine.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class CardAnnualCardSetMealFragment$$ViewBinder<T extends com.branobex.travel.app.fragment.mine.card.CardAnnualCardSetMealFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, rather than returning null.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
