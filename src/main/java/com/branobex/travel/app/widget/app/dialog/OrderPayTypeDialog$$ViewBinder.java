/*
 * Copies the payment dialog's views into its fields with ButterKnife. For each of eleven fields,
 * bind looks up the view by its resource id in the given source and casts it to the field's type.
 * unbind sets the same eleven fields back to null. The dialog calls ButterKnife.bind(this) from
 * its constructor, so every listed id must exist in the dialog's layout.
 */
package com.branobex.travel.app.widget.app.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class OrderPayTypeDialog$$ViewBinder<T extends OrderPayTypeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not found in
        // source, so a layout missing any of these ids breaks construction of the dialog instead
        // of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // castView casts the found view to the declared type of the field it is assigned to; a
        // view of another type fails here with the same field description.
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = (View) finder.findRequiredView(source, R.id.rg_paytype, "field 'rgPaytype'");
        target.rgPaytype = finder.castView(view, R.id.rg_paytype, "field 'rgPaytype'");
        view = (View) finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
        target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
        view = (View) finder.findRequiredView(source, R.id.ll_dialog_main, "field 'llDialogMain'");
        target.llDialogMain = finder.castView(view, R.id.ll_dialog_main, "field 'llDialogMain'");
        view = (View) finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
        view = (View) finder.findRequiredView(source, R.id.tv_long_tip, "field 'tvLongTip'");
        target.tvLongTip = finder.castView(view, R.id.tv_long_tip, "field 'tvLongTip'");
        view = (View) finder.findRequiredView(source, R.id.fl_long_pay, "field 'fl_long_pay'");
        target.fl_long_pay = finder.castView(view, R.id.fl_long_pay, "field 'fl_long_pay'");
        view = (View) finder.findRequiredView(source, R.id.tv_unionpay_tip, "field 'tvUnionpayTip'");
        target.tvUnionpayTip = finder.castView(view, R.id.tv_unionpay_tip, "field 'tvUnionpayTip'");
        view = (View) finder.findRequiredView(source, R.id.tv_alipay_tip, "field 'tv_alipay_tip'");
        target.tv_alipay_tip = finder.castView(view, R.id.tv_alipay_tip, "field 'tv_alipay_tip'");
        view = (View) finder.findRequiredView(source, R.id.tv_wechat_tip, "field 'tv_wechat_tip'");
        target.tv_wechat_tip = finder.castView(view, R.id.tv_wechat_tip, "field 'tv_wechat_tip'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the dialog's references to its views; code that touches them
        // after unbind gets null.
        target.tvTitle = null;
        target.tvPrice = null;
        target.rgPaytype = null;
        target.btnPay = null;
        target.llDialogMain = null;
        target.ll_main = null;
        target.tvLongTip = null;
        target.fl_long_pay = null;
        target.tvUnionpayTip = null;
        target.tv_alipay_tip = null;
        target.tv_wechat_tip = null;
    }
}
