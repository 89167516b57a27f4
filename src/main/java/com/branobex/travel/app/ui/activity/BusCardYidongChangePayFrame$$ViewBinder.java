/*
 * Connects BusCardYidongChangePayFrame to its layout. bind fills the amount text, the three check
 * marks and the confirm button. It also routes clicks on the confirm button and on the three
 * payment-option rows to target.onClick through debouncing listeners. unbind clears the five
 * fields.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class BusCardYidongChangePayFrame$$ViewBinder<T extends BusCardYidongChangePayFrame> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.<View>findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    view = finder.<View>findRequiredView(source, R.id.wechat_check, "field 'wechatCheck'");
    target.wechatCheck = finder.castView(view, R.id.wechat_check, "field 'wechatCheck'");
    view = finder.<View>findRequiredView(source, R.id.alipay_check, "field 'alipayCheck'");
    target.alipayCheck = finder.castView(view, R.id.alipay_check, "field 'alipayCheck'");
    view = finder.<View>findRequiredView(source, R.id.unionpay_check, "field 'unionpayCheck'");
    target.unionpayCheck = finder.castView(view, R.id.unionpay_check, "field 'unionpayCheck'");
    view = finder.<View>findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    // Debouncing stops rapid repeat taps on confirm from reaching getOrderInfo twice before the
    // first tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The option rows are looked up only to attach listeners and are not stored, so unbind has
    // nothing of theirs to clear; they are still required and must exist in the layout.
    view = finder.<View>findRequiredView(source, R.id.wechat_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.alipay_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.unionpay_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.totalMoney = null;
    target.wechatCheck = null;
    target.alipayCheck = null;
    target.unionpayCheck = null;
    target.confirmBtn = null;
  }
}
