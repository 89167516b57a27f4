/*
 * Connects HomeFragment's ten view fields to the inflated layout. bind looks up each id in source
 * through the ButterKnife finder, casts the view to the field's type and stores it on target.
 * unbind sets the same fields back to null. The fragment calls ButterKnife.bind in
 * createLoadedView, and that call reaches this binder.
 */
package com.branobex.travel.app.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.AutoScrollBanner;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.app.widget.app.HomeMenuView;

public class HomeFragment$$ViewBinder<T extends com.branobex.travel.app.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent
    // from the layout, so a missing view fails at bind time rather than as a later null. castView
    // then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.autoScroll, "field 'autoScroll'");
    target.autoScroll = finder.castView(view, R.id.autoScroll, "field 'autoScroll'");
    view = finder.findRequiredView(source, R.id.hm_line_1, "field 'hmLine1'");
    target.hmLine1 = finder.castView(view, R.id.hm_line_1, "field 'hmLine1'");
    view = finder.findRequiredView(source, R.id.hm_line_2, "field 'hmLine2'");
    target.hmLine2 = finder.castView(view, R.id.hm_line_2, "field 'hmLine2'");
    view = finder.findRequiredView(source, R.id.hm_line_3, "field 'hmLine3'");
    target.hmLine3 = finder.castView(view, R.id.hm_line_3, "field 'hmLine3'");
    view = finder.findRequiredView(source, R.id.hm_line_4, "field 'hmLine4'");
    target.hmLine4 = finder.castView(view, R.id.hm_line_4, "field 'hmLine4'");
    view = finder.findRequiredView(source, R.id.btn_bottom_hotel, "field 'btnBottomHotel'");
    target.btnBottomHotel = finder.castView(view, R.id.btn_bottom_hotel, "field 'btnBottomHotel'");
    view = finder.findRequiredView(source, R.id.btn_bottom_viewspot, "field 'btnBottomViewspot'");
    target.btnBottomViewspot = finder.castView(view, R.id.btn_bottom_viewspot, "field 'btnBottomViewspot'");
    view = finder.findRequiredView(source, R.id.btn_bottom_food, "field 'btnBottomFood'");
    target.btnBottomFood = finder.castView(view, R.id.btn_bottom_food, "field 'btnBottomFood'");
    view = finder.findRequiredView(source, R.id.btn_bottom_bus, "field 'btnBottomBus'");
    target.btnBottomBus = finder.castView(view, R.id.btn_bottom_bus, "field 'btnBottomBus'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind sets, so after unbind the fragment keeps no reference to the
    // old view tree. A field added to bind needs its matching line here.
    target.titlebar = null;
    target.autoScroll = null;
    target.hmLine1 = null;
    target.hmLine2 = null;
    target.hmLine3 = null;
    target.hmLine4 = null;
    target.btnBottomHotel = null;
    target.btnBottomViewspot = null;
    target.btnBottomFood = null;
    target.btnBottomBus = null;
  }
}
