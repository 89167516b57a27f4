/*
 * Fills CardActivity's three view fields from its inflated content view and clears them again.
 * bind looks up each view by id, fails with the quoted field description if the layout lacks it,
 * and casts it to the field's type.
 */
package com.branobex.travel.app.activity.mine.card;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class CardActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.card.CardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard'");
    target.llCard = finder.castView(view, R.id.ll_card, "field 'llCard'");
    view = finder.findRequiredView(source, R.id.btn_bind_card, "field 'btnBindCard'");
    target.btnBindCard = finder.castView(view, R.id.btn_bind_card, "field 'btnBindCard'");
    view = finder.findRequiredView(source, R.id.tv_nocard, "field 'tvNocard'");
    target.tvNocard = finder.castView(view, R.id.tv_nocard, "field 'tvNocard'");
  }

  /**
   * Nulls the same three fields; a null llCard is what CardActivity's loadData treats as a content
   * view not yet created.
   */
  @Override
  public void unbind(T target) {
    target.llCard = null;
    target.btnBindCard = null;
    target.tvNocard = null;
  }
}
