/*
 * Binds the refund reason and phone number text fields of BusCardRechargeRefundFrame by id, and
 * clears both fields again in unbind.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class BusCardRechargeRefundFrame$$ViewBinder<T extends BusCardRechargeRefundFrame> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error if the id is missing from the layout, so both ids
        // must exist in bus_card_refund_frame.
        view = finder.findRequiredView(source, R.id.refund_content, "field 'refundContent'");
        target.refundContent = (EditText) finder.castView(view, R.id.refund_content, "field 'refundContent'");
        view = finder.findRequiredView(source, R.id.refund_mobile, "field 'refundMobile'");
        target.refundMobile = (EditText) finder.castView(view, R.id.refund_mobile, "field 'refundMobile'");
    }

    @Override
    public void unbind(T target) {
        target.refundContent = null;
        target.refundMobile = null;
    }
}
