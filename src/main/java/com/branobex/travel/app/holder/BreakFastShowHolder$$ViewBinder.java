/*
 * Wires the breakfast display row's views into a BreakFastShowHolder. bind finds each of five IDs
 * in source and casts each view into the matching field, and unbind nulls those fields. It matches
 * the purchasable row's binder, except that a plain tv_count text view takes the place of the
 * quantity selector.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.NetImageView;

public class BreakFastShowHolder$$ViewBinder<T extends com.branobex.travel.app.holder.BreakFastShowHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup throws an error naming the field when its ID is missing or has the wrong
        // view type, so layout mismatches surface at bind time.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = (NetImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
        target.tvDetail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
    }

    @Override
    public void unbind(T target) {
        target.ivIcon = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvDetail = null;
        target.tvCount = null;
    }
}
