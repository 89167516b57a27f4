/*
 * Binds the eight views of an IntegralYouhuiHistoryHolder row by id: six text views, the consume
 * layout and the dashed top line. bind calls findRequiredView for each id and casts the result to
 * the field's declared type, so the layout must hold every id with a matching widget or binding
 * fails. unbind nulls all eight fields, and the holder must not touch them until bound again.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.app.DashView;

public class IntegralYouhuiHistoryHolder$$ViewBinder<T extends IntegralYouhuiHistoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids keep the layout's mixed spelling, such as tv_couponType and tv_validDate_detail, and
    // must match the layout exactly.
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
    view = finder.findRequiredView(source, R.id.ll_consume, "field 'llConsume'");
    // llConsume is cast to LinearLayout and dashLineTop to the app's DashView, so those widget
    // types are required at these ids.
    target.llConsume = finder.castView(view, R.id.ll_consume, "field 'llConsume'");
    view = finder.findRequiredView(source, R.id.dashLine_top, "field 'dashLineTop'");
    target.dashLineTop = finder.castView(view, R.id.dashLine_top, "field 'dashLineTop'");
  }

  @Override public void unbind(T target) {
    target.tvCouponType = null;
    target.tvYouhuiMoney = null;
    target.tvCouponTypeName = null;
    target.tvDiscountDetail = null;
    target.tvValidDateDetail = null;
    target.tvConsumeIntegral = null;
    target.llConsume = null;
    target.dashLineTop = null;
  }
}
