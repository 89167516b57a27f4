/*
 * Connects the card detail screen's views to its fields, then releases them. bind finds six views
 * by resource id in source, casts each to its field's type and stores it on target; unbind sets
 * the same six fields back to null so target no longer holds them.
 */
package com.branobex.travel.app.activity.mine.card;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class CardDetailActivity2$$ViewBinder<T extends CardDetailActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so binding needs every one of these six ids to be present.
        view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
        target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
        view = finder.findRequiredView(source, R.id.tv_card_no, "field 'tvCardNo'");
        target.tvCardNo = finder.castView(view, R.id.tv_card_no, "field 'tvCardNo'");
        view = finder.findRequiredView(source, R.id.tv_change_card, "field 'tvChangeCard'");
        target.tvChangeCard = finder.castView(view, R.id.tv_change_card, "field 'tvChangeCard'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
        target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    }

    @Override
    public void unbind(T target) {
        target.tvCardName = null;
        target.tvCardNo = null;
        target.tvChangeCard = null;
        target.listview = null;
        target.tvPrice = null;
        target.btnPay = null;
    }
}
