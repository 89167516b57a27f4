/*
 * Looks up each view the card order screen needs by its id in the given source and stores it, cast
 * to the field's type, in the matching field of the target; unbind sets the same seven fields back
 * to null.
 */
package com.branobex.travel.app.activity.mine.card;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

/**
 * Works for any subclass of the order activity, since it only touches the package-visible fields
 * that activity declares.
 */
public class CardBuyOrderActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.card.CardBuyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error Butter Knife raises when the id is absent, so a
    // missing view fails here at bind time, not later as a null field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // The cast picks the field's type from the assignment; a view of another type fails here.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_youhui, "field 'tvYouhui'");
    target.tvYouhui = finder.castView(view, R.id.tv_youhui, "field 'tvYouhui'");
    view = finder.findRequiredView(source, R.id.rl_youhui, "field 'rlYouhui'");
    target.rlYouhui = finder.castView(view, R.id.rl_youhui, "field 'rlYouhui'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.rb_isagree_sheet, "field 'rbIsagreeSheet'");
    target.rbIsagreeSheet = finder.castView(view, R.id.rb_isagree_sheet, "field 'rbIsagreeSheet'");
    view = finder.findRequiredView(source, R.id.tv_sheet, "field 'tvSheet'");
    target.tvSheet = finder.castView(view, R.id.tv_sheet, "field 'tvSheet'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views once they are unbound.
    target.tvName = null;
    target.tvYouhui = null;
    target.rlYouhui = null;
    target.tvPrice = null;
    target.btnPay = null;
    target.rbIsagreeSheet = null;
    target.tvSheet = null;
  }
}
