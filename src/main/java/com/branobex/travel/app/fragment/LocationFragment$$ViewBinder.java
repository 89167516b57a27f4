/*
 * Binds the location screen's eight views from the inflated layout into the fragment's fields, and
 * clears them again on unbind. bind looks up each id with findRequiredView, which fails if the id
 * is absent. castView then converts the view to the field's declared type. unbind nulls the same
 * fields, so the fragment keeps no references to a destroyed view.
 */
package com.branobex.travel.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class LocationFragment$$ViewBinder<T extends LocationFragment> implements ButterKnife.ViewBinder<T>{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the found view to the castView call that follows.
    View view;
    // The quoted field description only serves to name the field in the failure message when the
    // id is missing or the type does not match.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.btn_mylocation, "field 'btn_mylocation'");
    target.btn_mylocation = finder.castView(view, R.id.btn_mylocation, "field 'btn_mylocation'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btn_custom, "field 'btnCustom'");
    target.btnCustom = finder.castView(view, R.id.btn_custom, "field 'btnCustom'");
    view = finder.findRequiredView(source, R.id.fl_noData, "field 'flNoData'");
    target.flNoData = finder.castView(view, R.id.fl_noData, "field 'flNoData'");
  }

  @Override
  public void unbind(T target) {
    // These are exactly the fields that bind fills; a field added to bind must also be cleared
    // here.
    target.llSearch = null;
    target.btnSearch = null;
    target.mMapView = null;
    target.btn_mylocation = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnCustom = null;
    target.flNoData = null;
  }
}
