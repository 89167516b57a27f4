/*
 * Wires the breakfast list row's views into a BreakFastHolder. bind looks up each of five view IDs
 * in source and casts each view into the matching holder field. unbind clears those same fields.
 * ButterKnife.bind in BreakFastHolder.initView calls bind with the inflated row as source, so the
 * fields are set before refreshView uses them.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.NumberSelectedView;

public class BreakFastHolder$$ViewBinder<T extends com.branobex.travel.app.holder.BreakFastHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the ID is absent from source, and the description string
        // names the field in that error. castView likewise reports a view of the wrong type, so a
        // layout that lacks one of these IDs fails at bind time instead of later.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = (NetImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
        target.tvDetail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.numberSelected, "field 'numberSelected'");
        target.numberSelected = (NumberSelectedView) finder.castView(view, R.id.numberSelected, "field 'numberSelected'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the references to the row's views, so calling
        // refreshView after this throws a NullPointerException.
        target.ivIcon = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvDetail = null;
        target.numberSelected = null;
    }
}
