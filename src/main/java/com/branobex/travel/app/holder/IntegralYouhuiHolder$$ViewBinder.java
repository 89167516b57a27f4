/*
 * Copies the views of one inflated coupon-exchange list item into the matching fields of an
 * IntegralYouhuiHolder, and clears them again. bind looks up each view by its id and casts it to
 * the field's type. unbind sets the same ten fields back to null.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.app.DashView;

public class IntegralYouhuiHolder$$ViewBinder<T extends IntegralYouhuiHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted field name goes
    // into that error message. Each following castView throws if the view's class doesn't match
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_couponType, "field 'tvCouponType'");
    target.tvCouponType = finder.castView(view, R.id.tv_couponType, "field 'tvCouponType'");
    view = finder.findRequiredView(source, R.id.tv_youhui_money, "field 'tvYouhuiMoney'");
    target.tvYouhuiMoney = finder.castView(view, R.id.tv_youhui_money, "field 'tvYouhuiMoney'");
    view = finder.findRequiredView(source, R.id.tv_couponType_name, "field 'tvCouponTypeName'");
    target.tvCouponTypeName = finder.castView(view, R.id.tv_couponType_name, "field 'tvCouponTypeName'");
    view = finder.findRequiredView(source, R.id.tv_discount_detail, "field 'tvDiscountDetail'");
    target.tvDiscountDetail = finder.castView(view, R.id.tv_discount_detail, "field 'tvDiscountDetail'");
    view = finder.findRequiredView(source, R.id.tv_validDate_detail, "field 'tvValidDateDetail'");
    target.tvValidDateDetail = finder.castView(view, R.id.tv_validDate_detail, "field 'tvValidDateDetail'");
    view = finder.findRequiredView(source, R.id.tv_consume_integral, "field 'tvConsumeIntegral'");
    target.tvConsumeIntegral = finder.castView(view, R.id.tv_consume_integral, "field 'tvConsumeIntegral'");
    view = finder.findRequiredView(source, R.id.btn_consume, "field 'btnConsume'");
    target.btnConsume = finder.castView(view, R.id.btn_consume, "field 'btnConsume'");
    view = finder.findRequiredView(source, R.id.dashLine_top, "field 'dashLineTop'");
    target.dashLineTop = finder.castView(view, R.id.dashLine_top, "field 'dashLineTop'");
    view = finder.findRequiredView(source, R.id.btn_rule, "field 'btnRule'");
    target.btnRule = finder.castView(view, R.id.btn_rule, "field 'btnRule'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
  }

  /**
   * After unbind the holder holds no view references, so any refreshView call then would hit null
   * fields. Every field set in bind is cleared here.
   */
  @Override
  public void unbind(T target) {
    target.tvCouponType = null;
    target.tvYouhuiMoney = null;
    target.tvCouponTypeName = null;
    target.tvDiscountDetail = null;
    target.tvValidDateDetail = null;
    target.tvConsumeIntegral = null;
    target.btnConsume = null;
    target.dashLineTop = null;
    target.btnRule = null;
    target.tvRule = null;
  }
}
