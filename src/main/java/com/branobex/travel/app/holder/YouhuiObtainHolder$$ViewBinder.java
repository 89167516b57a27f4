/*
 * Binds the six views YouhuiObtainHolder uses from the obtained-coupon layout and clears them on
 * unbind. Unlike the other coupon binders, it looks up no radio button or rule text, and btnRule
 * is cast to TextView to match its field.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class YouhuiObtainHolder$$ViewBinder<T extends com.branobex.travel.app.holder.YouhuiObtainHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView and castView each fail with the quoted field text if the id is missing or
    // the view is of another type.
    View view;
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
    view = finder.findRequiredView(source, R.id.btn_rule, "field 'btnRule'");
    target.btnRule = finder.castView(view, R.id.btn_rule, "field 'btnRule'");
  }

  @Override
  public void unbind(T target) {
    // After this, the holder's fields are null until bound again.
    target.tvCouponType = null;
    target.tvYouhuiMoney = null;
    target.tvCouponTypeName = null;
    target.tvDiscountDetail = null;
    target.tvValidDateDetail = null;
    target.btnRule = null;
  }
}
