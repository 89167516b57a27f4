/*
 * Connects a BusTypeHolder to its inflated row. bind looks up sixteen view ids in the source view
 * and stores each one, cast to the field's type, in the matching field of the holder. unbind
 * clears those same fields. ButterKnife.bind(this, view) in BusTypeHolder.initView runs bind, so
 * every field is filled before refreshView reads it.
 */
package com.branobex.travel.app.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.branobex.travel.app.R;

public class BusTypeHolder$$ViewBinder<T extends BusTypeHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // Each lookup is required. If the layout lacks an id, findRequiredView fails with an error
        // that quotes the field text given here. castView fails the same way when the view found
        // is not of the field's type. A layout change therefore shows up as a crash at bind time,
        // not as a null field later.
        View view;
        view = finder.findRequiredView(source, R.id.iv_bus_left, "field 'ivBusLeft'");
        target.ivBusLeft = finder.castView(view, R.id.iv_bus_left, "field 'ivBusLeft'");
        view = finder.findRequiredView(source, R.id.tv_bus_left, "field 'tvBusLeft'");
        target.tvBusLeft = finder.castView(view, R.id.tv_bus_left, "field 'tvBusLeft'");
        view = finder.findRequiredView(source, R.id.iv_bus_right, "field 'ivBusRight'");
        target.ivBusRight = finder.castView(view, R.id.iv_bus_right, "field 'ivBusRight'");
        view = finder.findRequiredView(source, R.id.tv_bus_right, "field 'tvBusRight'");
        target.tvBusRight = finder.castView(view, R.id.tv_bus_right, "field 'tvBusRight'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.tv_image_number, "field 'tvImageNumber'");
        target.tvImageNumber = finder.castView(view, R.id.tv_image_number, "field 'tvImageNumber'");
        view = finder.findRequiredView(source, R.id.fl_image, "field 'flImage'");
        target.flImage = finder.castView(view, R.id.fl_image, "field 'flImage'");
        view = finder.findRequiredView(source, R.id.tv_bus_name, "field 'tvBusName'");
        target.tvBusName = finder.castView(view, R.id.tv_bus_name, "field 'tvBusName'");
        view = finder.findRequiredView(source, R.id.tv_bus_seat_number, "field 'tvBusSeatNumber'");
        target.tvBusSeatNumber = finder.castView(view, R.id.tv_bus_seat_number, "field 'tvBusSeatNumber'");
        view = finder.findRequiredView(source, R.id.ll_items, "field 'llItems'");
        target.llItems = finder.castView(view, R.id.ll_items, "field 'llItems'");
        // rl_detail and the cb_ fields keep the holder's field names exactly as written, and the
        // description strings repeat them. Renaming a field means changing both the assignment and
        // its text.
        view = finder.findRequiredView(source, R.id.rl_detail, "field 'rl_detail'");
        target.rl_detail = finder.castView(view, R.id.rl_detail, "field 'rl_detail'");
        view = finder.findRequiredView(source, R.id.cb_left, "field 'cb_left'");
        target.cb_left = finder.castView(view, R.id.cb_left, "field 'cb_left'");
        view = finder.findRequiredView(source, R.id.cb_right, "field 'cb_right'");
        target.cb_right = finder.castView(view, R.id.cb_right, "field 'cb_right'");
        view = finder.findRequiredView(source, R.id.iv_top_left, "field 'ivTopLeft'");
        target.ivTopLeft = finder.castView(view, R.id.iv_top_left, "field 'ivTopLeft'");
        view = finder.findRequiredView(source, R.id.iv_top_right, "field 'ivTopRight'");
        target.ivTopRight = finder.castView(view, R.id.iv_top_right, "field 'ivTopRight'");
    }

    @Override
    public void unbind(T target) {
        // Drops every view reference so the holder no longer keeps the row's view tree reachable;
        // the fields stay null until bind runs again.
        target.ivBusLeft = null;
        target.tvBusLeft = null;
        target.ivBusRight = null;
        target.tvBusRight = null;
        target.tvTitle = null;
        target.ivImage = null;
        target.tvImageNumber = null;
        target.flImage = null;
        target.tvBusName = null;
        target.tvBusSeatNumber = null;
        target.llItems = null;
        target.rl_detail = null;
        target.cb_left = null;
        target.cb_right = null;
        target.ivTopLeft = null;
        target.ivTopRight = null;
    }
}
