/*
 * Butter Knife view binder for WTTempLineFragment. It looks up thirteen views by id in the
 * fragment's layout and stores each one in the fragment's matching package-private field. It
 * clears the same thirteen fields on unbind. The id passed to each lookup must match the @Bind
 * annotation on the fragment field, and the cast type must match the view class in the layout.
 */
package com.branobex.travel.app.fragment.weitie.lsbc;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.app.ClearEditText;

/**
 * The type bound T is any WTTempLineFragment subclass, so the same binder fills the inherited
 * fields of subclasses too.
 */
public class WTTempLineFragment$$ViewBinder<T extends WTTempLineFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs when ButterKnife.bind is called with the fragment and its inflated view. For each field
     * it calls findRequiredView, which fails with the quoted field description if the id is
     * absent, and then castView, which fails if the view is not of the cast type. All thirteen
     * fields must therefore exist in the layout before anything reads them.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_start_station, "field 'etStartStation'");
        target.etStartStation = (TextView) finder.castView(view, R.id.et_start_station, "field 'etStartStation'");
        view = finder.findRequiredView(source, R.id.btn_add_station, "field 'btnAddStation'");
        target.btnAddStation = (ImageButton) finder.castView(view, R.id.btn_add_station, "field 'btnAddStation'");
        view = finder.findRequiredView(source, R.id.et_end_station, "field 'etEndStation'");
        target.etEndStation = (TextView) finder.castView(view, R.id.et_end_station, "field 'etEndStation'");
        view = finder.findRequiredView(source, R.id.tv_bus_type, "field 'tvBusType'");
        target.tvBusType = (TextView) finder.castView(view, R.id.tv_bus_type, "field 'tvBusType'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (ClearEditText) finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (ClearEditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice'");
        target.tvInvoice = (TextView) finder.castView(view, R.id.tv_invoice, "field 'tvInvoice'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
        target.tvDistance = (TextView) finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.rl_submit, "field 'rlSubmit'");
        target.rlSubmit = (RelativeLayout) finder.castView(view, R.id.rl_submit, "field 'rlSubmit'");
        view = finder.findRequiredView(source, R.id.ll_add_station, "field 'llAddStation'");
        target.llAddStation = (LinearLayout) finder.castView(view, R.id.ll_add_station, "field 'llAddStation'");
        view = finder.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice'");
        target.rlInvoice = (RelativeLayout) finder.castView(view, R.id.rl_invoice, "field 'rlInvoice'");
    }

    /**
     * Drops every view reference set in bind, so the target no longer holds views after unbind.
     * Any later use of these fields, such as a click handler or an async callback, would see null.
     */
    @Override
    public void unbind(T target) {
        target.etStartStation = null;
        target.btnAddStation = null;
        target.etEndStation = null;
        target.tvBusType = null;
        target.tvStartTime = null;
        target.etName = null;
        target.etPhone = null;
        target.tvInvoice = null;
        target.tvPrice = null;
        target.tvDistance = null;
        target.rlSubmit = null;
        target.llAddStation = null;
        target.rlInvoice = null;
    }
}
