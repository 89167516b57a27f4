/*
 * Binds the bus ticket screen's views to its fields and sends clicks to its one onClick handler.
 * bind looks up each required view in the source by resource id, casts it and stores it in the
 * matching target field. The boarding station, alighting station and seat views, and the confirm
 * button, also get a debouncing listener that passes the clicked view to target.onClick, which
 * dispatches by view id. unbind clears all nine bound fields so the activity stops holding views
 * after unbinding.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

// Generated code from Butter Knife. Do not modify!
public class BusBuyTicketFrame$$ViewBinder<T extends BusBuyTicketFrame> implements ButterKnife.ViewBinder<T> {
  /**
   * The last argument of each lookup names the field or method that needs the view; Butter Knife
   * puts it in the error it raises when the id is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.route_name, "field 'routeName'");
    target.routeName = finder.castView(view, R.id.route_name, "field 'routeName'");
    view = finder.findRequiredView(source, R.id.route_time_start_end, "field 'routeTimeStartEnd'");
    target.routeTimeStartEnd = finder.castView(view, R.id.route_time_start_end, "field 'routeTimeStartEnd'");
    view = finder.findRequiredView(source, R.id.depart_date, "field 'departDate'");
    target.departDate = finder.castView(view, R.id.depart_date, "field 'departDate'");
    view = finder.findRequiredView(source, R.id.depart_time, "field 'departTime'");
    target.departTime = finder.castView(view, R.id.depart_time, "field 'departTime'");
    view = finder.findRequiredView(source, R.id.choose_start_station, "field 'chooseStartStation' and method 'onClick'");
    target.chooseStartStation = finder.castView(view, R.id.choose_start_station, "field 'chooseStartStation'");
    // A debouncing listener ignores further clicks until the current one has been handled and
    // reset on the main thread, so a quick double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_end_station, "field 'chooseEndStation' and method 'onClick'");
    target.chooseEndStation = finder.castView(view, R.id.choose_end_station, "field 'chooseEndStation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_seat, "field 'chooseSeat' and method 'onClick'");
    target.chooseSeat = finder.castView(view, R.id.choose_seat, "field 'chooseSeat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_title, "field 'noticeTitle'");
    target.noticeTitle = finder.castView(view, R.id.notice_title, "field 'noticeTitle'");
    view = finder.findRequiredView(source, R.id.notice_tips, "field 'noticeTips'");
    target.noticeTips = finder.castView(view, R.id.notice_tips, "field 'noticeTips'");
    // The confirm button is wired only for clicks and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.routeName = null;
    target.routeTimeStartEnd = null;
    target.departDate = null;
    target.departTime = null;
    target.chooseStartStation = null;
    target.chooseEndStation = null;
    target.chooseSeat = null;
    target.noticeTitle = null;
    target.noticeTips = null;
  }
}
