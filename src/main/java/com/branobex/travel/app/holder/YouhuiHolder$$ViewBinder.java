/*
 * Fills YouhuiHolder's eight view fields from the row passed as the source, matching each id to
 * its field, and nulls the same eight on unbind. The holder inflates the same row layout as the
 * selectable coupon row, so all eight ids must exist, the radio button included, even though the
 * holder hides that button.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class YouhuiHolder$$ViewBinder<T extends com.branobex.travel.app.holder.YouhuiHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup fails with the quoted field text when the id is absent, and each cast
    // fails with it when the view type differs from the field's.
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
    view = finder.findRequiredView(source, R.id.rb_isSelected, "field 'rbIsSelected'");
    target.rbIsSelected = finder.castView(view, R.id.rb_isSelected, "field 'rbIsSelected'");
    view = finder.findRequiredView(source, R.id.btn_rule, "field 'btnRule'");
    target.btnRule = finder.castView(view, R.id.btn_rule, "field 'btnRule'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references so the holder no longer holds the row's views.
    target.tvCouponType = null;
    target.tvYouhuiMoney = null;
    target.tvCouponTypeName = null;
    target.tvDiscountDetail = null;
    target.tvValidDateDetail = null;
    target.rbIsSelected = null;
    target.btnRule = null;
    target.tvRule = null;
  }
}
