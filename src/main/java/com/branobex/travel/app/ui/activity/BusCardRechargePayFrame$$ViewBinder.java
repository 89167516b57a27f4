/*
 * Wires the views of the bus card recharge payment screen into the target activity using Butter
 * Knife. bind looks up each required view by id in source, casts it and stores it in the matching
 * package-private field of the target. The confirm button and the three payment-method rows each
 * get a listener that forwards clicks to target.onClick, which tells the sources apart by view id.
 * unbind clears the fields again but leaves the click listeners attached to the views.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.bus.BusCardRechargeTopList;

public class BusCardRechargePayFrame$$ViewBinder<T extends BusCardRechargePayFrame> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error when the id is absent from the inflated layout, and
        // the quoted description names the field in that error, so each id here must exist in the
        // activity's layout.
        view = finder.findRequiredView(source, R.id.wechat_check, "field 'wechatCheck'");
        target.wechatCheck = (ImageView) finder.castView(view, R.id.wechat_check, "field 'wechatCheck'");
        view = finder.findRequiredView(source, R.id.alipay_check, "field 'alipayCheck'");
        target.alipayCheck = (ImageView) finder.castView(view, R.id.alipay_check, "field 'alipayCheck'");
        view = finder.findRequiredView(source, R.id.unionpay_check, "field 'unionpayCheck'");
        target.unionpayCheck = (ImageView) finder.castView(view, R.id.unionpay_check, "field 'unionpayCheck'");
        // The confirm button is both stored as a field and given a click handler, so its
        // description names both uses.
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
        target.confirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        // The debouncing listener drops rapid repeat clicks, then passes the clicked view to
        // onClick, where the confirm id starts order creation.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bus_card_recharge_top_list, "field 'mBusCardRechargeTopList'");
        target.mBusCardRechargeTopList = (BusCardRechargeTopList) finder.castView(view, R.id.bus_card_recharge_top_list, "field 'mBusCardRechargeTopList'");
        view = finder.findRequiredView(source, R.id.old_price, "field 'mOldPrice'");
        target.mOldPrice = (TextView) finder.castView(view, R.id.old_price, "field 'mOldPrice'");
        view = finder.findRequiredView(source, R.id.new_price, "field 'mNewPrice'");
        target.mNewPrice = (TextView) finder.castView(view, R.id.new_price, "field 'mNewPrice'");
        view = finder.findRequiredView(source, R.id.coupon_detail, "field 'mCouponDetail'");
        target.mCouponDetail = (TextView) finder.castView(view, R.id.coupon_detail, "field 'mCouponDetail'");
        // The three layout rows are only clickable areas: no field is kept for them, and onClick
        // maps each one to a pay type.
        view = finder.findRequiredView(source, R.id.wechat_layout, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.alipay_layout, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.unionpay_layout, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The listeners set in bind still reference target until
        // the views themselves go away.
        target.wechatCheck = null;
        target.alipayCheck = null;
        target.unionpayCheck = null;
        target.confirmBtn = null;
        target.mBusCardRechargeTopList = null;
        target.mOldPrice = null;
        target.mNewPrice = null;
        target.mCouponDetail = null;
    }
}
