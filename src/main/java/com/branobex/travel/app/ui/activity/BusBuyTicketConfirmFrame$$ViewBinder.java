/*
 * Connects BusBuyTicketConfirmFrame's annotated fields to its views. bind looks up each of the ten
 * TextViews by id, casts it into the target's field, and attaches the reservation button's click
 * handler. unbind clears those fields again.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class BusBuyTicketConfirmFrame$$ViewBinder<T extends com.branobex.travel.app.ui.activity.BusBuyTicketConfirmFrame> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent from
    // the layout, so every listed view must exist.
    view = finder.findRequiredView(source, R.id.route_name, "field 'routeName'");
    // castView checks that the view is a TextView and names the field in the error otherwise.
    target.routeName = (TextView) finder.castView(view, R.id.route_name, "field 'routeName'");
    view = finder.findRequiredView(source, R.id.route_time_start_end, "field 'routeTimeStartEnd'");
    target.routeTimeStartEnd = (TextView) finder.castView(view, R.id.route_time_start_end, "field 'routeTimeStartEnd'");
    view = finder.findRequiredView(source, R.id.depart_date, "field 'departDate'");
    target.departDate = (TextView) finder.castView(view, R.id.depart_date, "field 'departDate'");
    view = finder.findRequiredView(source, R.id.depart_time, "field 'departTime'");
    target.departTime = (TextView) finder.castView(view, R.id.depart_time, "field 'departTime'");
    view = finder.findRequiredView(source, R.id.choose_start_station, "field 'chooseStartStation'");
    target.chooseStartStation = (TextView) finder.castView(view, R.id.choose_start_station, "field 'chooseStartStation'");
    view = finder.findRequiredView(source, R.id.choose_end_station, "field 'chooseEndStation'");
    target.chooseEndStation = (TextView) finder.castView(view, R.id.choose_end_station, "field 'chooseEndStation'");
    view = finder.findRequiredView(source, R.id.choose_seat, "field 'chooseSeat'");
    target.chooseSeat = (TextView) finder.castView(view, R.id.choose_seat, "field 'chooseSeat'");
    view = finder.findRequiredView(source, R.id.notice_title, "field 'noticeTitle'");
    target.noticeTitle = (TextView) finder.castView(view, R.id.notice_title, "field 'noticeTitle'");
    view = finder.findRequiredView(source, R.id.notice_tips, "field 'noticeTips'");
    target.noticeTips = (TextView) finder.castView(view, R.id.notice_tips, "field 'noticeTips'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = (TextView) finder.castView(view, R.id.total_money, "field 'totalMoney'");
    // The button is not stored in a field; the description names the method it triggers.
    view = finder.findRequiredView(source, R.id.reservation_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the button.
    target.routeName = null;
    target.routeTimeStartEnd = null;
    target.departDate = null;
    target.departTime = null;
    target.chooseStartStation = null;
    target.chooseEndStation = null;
    target.chooseSeat = null;
    target.noticeTitle = null;
    target.noticeTips = null;
    target.totalMoney = null;
  }
}
