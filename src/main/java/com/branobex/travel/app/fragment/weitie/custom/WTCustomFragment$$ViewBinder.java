/*
 * Connects each view field of a WTCustomFragment to its view in an inflated layout, and clears
 * those fields again. bind looks up every id under source with findRequiredView, which fails with
 * an error naming the field when the id is absent. It then casts the view to the field's type with
 * castView. unbind sets the same seventeen fields back to null, so the two methods must stay in
 * step: a field added to one needs the matching line in the other.
 */
package com.branobex.travel.app.fragment.weitie.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.MyListView;

/**
 * Typed on T, a WTCustomFragment or subclass, so the assignments can reach the fragment's
 * package-private view fields directly.
 */
public class WTCustomFragment$$ViewBinder<T extends WTCustomFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one required view and casts it; the quoted string only names the
   * field in error messages. A failure throws out of bind, so fields after the failing pair stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = (View) finder.findRequiredView(source, R.id.tv_start_station, "field 'tvStartStation'");
    target.tvStartStation = (TextView) finder.castView(view, R.id.tv_start_station, "field 'tvStartStation'");
    view = (View) finder.findRequiredView(source, R.id.tv_end_station, "field 'tvEndStation'");
    target.tvEndStation = (TextView) finder.castView(view, R.id.tv_end_station, "field 'tvEndStation'");
    view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = (View) finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = (View) finder.findRequiredView(source, R.id.tv_near_expand, "field 'tvNearExpand'");
    target.tvNearExpand = (TextView) finder.castView(view, R.id.tv_near_expand, "field 'tvNearExpand'");
    view = (View) finder.findRequiredView(source, R.id.rl_near_title, "field 'rlNearTitle'");
    target.rlNearTitle = (RelativeLayout) finder.castView(view, R.id.rl_near_title, "field 'rlNearTitle'");
    // MyListView is the app's own list widget; the cast only succeeds if the layout declares that
    // class at this id.
    view = (View) finder.findRequiredView(source, R.id.listView_near, "field 'listViewNear'");
    target.listViewNear = (MyListView) finder.castView(view, R.id.listView_near, "field 'listViewNear'");
    view = (View) finder.findRequiredView(source, R.id.ll_near, "field 'llNear'");
    target.llNear = (LinearLayout) finder.castView(view, R.id.ll_near, "field 'llNear'");
    view = (View) finder.findRequiredView(source, R.id.tv_already_expand, "field 'tvAlreadyExpand'");
    target.tvAlreadyExpand = (TextView) finder.castView(view, R.id.tv_already_expand, "field 'tvAlreadyExpand'");
    view = (View) finder.findRequiredView(source, R.id.rl_already_title, "field 'rlAlreadyTitle'");
    target.rlAlreadyTitle = (RelativeLayout) finder.castView(view, R.id.rl_already_title, "field 'rlAlreadyTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_go, "field 'tv_go'");
    target.tv_go = (TextView) finder.castView(view, R.id.tv_go, "field 'tv_go'");
    view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = (View) finder.findRequiredView(source, R.id.ll_already_list, "field 'll_already_list'");
    target.ll_already_list = (LinearLayout) finder.castView(view, R.id.ll_already_list, "field 'll_already_list'");
    view = (View) finder.findRequiredView(source, R.id.ll_already_main, "field 'll_already_main'");
    target.ll_already_main = (LinearLayout) finder.castView(view, R.id.ll_already_main, "field 'll_already_main'");
    // The id progressbar_already_load goes into the field progressbar, so field names don't always
    // follow the ids.
    view = (View) finder.findRequiredView(source, R.id.progressbar_already_load, "field 'progressbar'");
    target.progressbar = (ProgressBar) finder.castView(view, R.id.progressbar_already_load, "field 'progressbar'");
  }

  /**
   * Nulls every field that bind set, dropping the fragment's references to the old view tree; the
   * fields must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.btnSubmit = null;
    target.tvStartStation = null;
    target.tvEndStation = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etRemark = null;
    target.tvNearExpand = null;
    target.rlNearTitle = null;
    target.listViewNear = null;
    target.llNear = null;
    target.tvAlreadyExpand = null;
    target.rlAlreadyTitle = null;
    target.tv_go = null;
    target.tv_back = null;
    target.ll_already_list = null;
    target.ll_already_main = null;
    target.progressbar = null;
  }
}
