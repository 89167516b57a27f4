/*
 * Fills the five view fields of a CardAnnualCardSetMealHolder from its item view on bind and nulls
 * them on unbind. The holder's constructor calls ButterKnife.bind, so bind runs once for each
 * holder created.
 */
package com.branobex.travel.app.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.branobex.travel.app.R;

public class CardAnnualCardSetMealHolder$$ViewBinder<T extends CardAnnualCardSetMealHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // findRequiredView and castView fail with the quoted field text if an id is missing from the
    // layout or its view has a different type.
    View view;
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'");
    target.rl_bg = finder.castView(view, R.id.rl_bg, "field 'rl_bg'");
    view = finder.findRequiredView(source, R.id.tv_setmeal_route_name, "field 'tv_setmeal_route_name'");
    target.tv_setmeal_route_name = finder.castView(view, R.id.tv_setmeal_route_name, "field 'tv_setmeal_route_name'");
    view = finder.findRequiredView(source, R.id.tv_setmeal_price, "field 'tvSetmealPrice'");
    target.tvSetmealPrice = finder.castView(view, R.id.tv_setmeal_price, "field 'tvSetmealPrice'");
    view = finder.findRequiredView(source, R.id.tv_setmeal_day, "field 'tv_setmeal_day'");
    target.tv_setmeal_day = finder.castView(view, R.id.tv_setmeal_day, "field 'tv_setmeal_day'");
    view = finder.findRequiredView(source, R.id.iv_isSelected, "field 'ivIsSelected'");
    target.ivIsSelected = finder.castView(view, R.id.iv_isSelected, "field 'ivIsSelected'");
  }

  @Override
  public void unbind(T target) {
    target.rl_bg = null;
    target.tv_setmeal_route_name = null;
    target.tvSetmealPrice = null;
    target.tv_setmeal_day = null;
    target.ivIsSelected = null;
  }
}
