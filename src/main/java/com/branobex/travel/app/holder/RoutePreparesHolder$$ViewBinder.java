/*
 * Binds the route row layout to a RoutePreparesHolder. bind looks up five required views by id
 * (the route name, the start and end stations, the reserve button and the progress bar) and casts
 * each onto the holder field of the same name. unbind sets those five fields back to null.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.app.ProgressDownloadView;

public class RoutePreparesHolder$$ViewBinder<T extends com.branobex.travel.app.holder.RoutePreparesHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_route_name, "field 'tvRouteName'");
    target.tvRouteName = (TextView) finder.castView(view, R.id.tv_route_name, "field 'tvRouteName'");
    view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tvStartName'");
    target.tvStartName = (TextView) finder.castView(view, R.id.tv_start_name, "field 'tvStartName'");
    view = finder.findRequiredView(source, R.id.tv_end_name, "field 'tvEndName'");
    target.tvEndName = (TextView) finder.castView(view, R.id.tv_end_name, "field 'tvEndName'");
    view = finder.findRequiredView(source, R.id.btn_reserve, "field 'btnReserve'");
    target.btnReserve = (Button) finder.castView(view, R.id.btn_reserve, "field 'btnReserve'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = (ProgressDownloadView) finder.castView(view, R.id.progressbar, "field 'progressbar'");
  }

  /**
   * Clears the same five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tvRouteName = null;
    target.tvStartName = null;
    target.tvEndName = null;
    target.btnReserve = null;
    target.progressbar = null;
  }
}
