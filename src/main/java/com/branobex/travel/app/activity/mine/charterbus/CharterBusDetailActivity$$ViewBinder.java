/*
 * Fills the charter bus detail screen's view fields from an inflated layout and clears them again.
 * bind looks up each id under source, fails at the first id that is missing or whose view has the
 * wrong type, and casts the view to the field's declared type. unbind sets all twelve fields to
 * null, so those fields are only usable between the two calls.
 */
package com.branobex.travel.app.activity.mine.charterbus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.UserCenterItem;

/**
 * The bound on T lets the binder write straight into the activity's package-visible fields, which
 * works only because both classes share this package.
 */
public class CharterBusDetailActivity$$ViewBinder<T extends CharterBusDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. Each pair first finds the required view,
   * then casts it, and the quoted field description goes into the error message when either step
   * fails. A layout change that drops or retypes any of these ids therefore breaks binding for the
   * whole screen.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_start_station, "field 'etStartStation'");
    target.etStartStation = finder.castView(view, R.id.et_start_station, "field 'etStartStation'");
    view = finder.findRequiredView(source, R.id.ll_add_station, "field 'llAddStation'");
    target.llAddStation = finder.castView(view, R.id.ll_add_station, "field 'llAddStation'");
    view = finder.findRequiredView(source, R.id.et_end_station, "field 'etEndStation'");
    target.etEndStation = finder.castView(view, R.id.et_end_station, "field 'etEndStation'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.uc_bus_type, "field 'ucBusType'");
    target.ucBusType = finder.castView(view, R.id.uc_bus_type, "field 'ucBusType'");
    view = finder.findRequiredView(source, R.id.uc_send_time, "field 'ucSendTime'");
    target.ucSendTime = finder.castView(view, R.id.uc_send_time, "field 'ucSendTime'");
    view = finder.findRequiredView(source, R.id.uc_user_name, "field 'ucUserName'");
    target.ucUserName = finder.castView(view, R.id.uc_user_name, "field 'ucUserName'");
    view = finder.findRequiredView(source, R.id.uc_user_phone, "field 'ucUserPhone'");
    target.ucUserPhone = finder.castView(view, R.id.uc_user_phone, "field 'ucUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice'");
    target.tvInvoice = finder.castView(view, R.id.tv_invoice, "field 'tvInvoice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.rl_submit, "field 'rlSubmit'");
    target.rlSubmit = finder.castView(view, R.id.rl_submit, "field 'rlSubmit'");
  }

  /**
   * This clears exactly the fields that bind sets. A field added to bind must also be nulled here,
   * or the activity keeps a reference to the old view tree.
   */
  @Override public void unbind(T target) {
    target.etStartStation = null;
    target.llAddStation = null;
    target.etEndStation = null;
    target.tvDistance = null;
    target.ucBusType = null;
    target.ucSendTime = null;
    target.ucUserName = null;
    target.ucUserPhone = null;
    target.tvInvoice = null;
    target.tvPrice = null;
    target.tvOrderStatus = null;
    target.rlSubmit = null;
  }
}
