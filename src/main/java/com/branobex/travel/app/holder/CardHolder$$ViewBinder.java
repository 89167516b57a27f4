/*
 * Fills CardHolder's ivBg and tvCardNo from the row view on bind and nulls both on unbind. bind
 * fails with the quoted field text if either id is missing or has the wrong type.
 */
package com.branobex.travel.app.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.branobex.travel.app.R;

public class CardHolder$$ViewBinder<T extends CardHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.tv_card_no, "field 'tvCardNo'");
    target.tvCardNo = finder.castView(view, R.id.tv_card_no, "field 'tvCardNo'");
  }

  @Override
  public void unbind(T target) {
    target.ivBg = null;
    target.tvCardNo = null;
  }
}
