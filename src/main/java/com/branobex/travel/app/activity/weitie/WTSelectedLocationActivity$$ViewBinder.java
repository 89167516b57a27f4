/*
 * Binds six views of the inflated location-picker layout into the package-visible fields of
 * WTSelectedLocationActivity, and clears them again in unbind. For each id, bind looks the view up
 * with findRequiredView, which fails with an error rather than returning null when the id is
 * absent. It then casts the view to the field's declared type with castView.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.CircleProgressBar;
import com.branobex.travel.app.widget.app.ClearEditText;

public class WTSelectedLocationActivity$$ViewBinder<T extends com.branobex.travel.app.activity.weitie.WTSelectedLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only appears in the error that ButterKnife raises when the view is
    // missing or has the wrong type; it plays no part in the lookup.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_progress, "field 'ivProgress'");
    target.ivProgress = finder.castView(view, R.id.iv_progress, "field 'ivProgress'");
    view = finder.findRequiredView(source, R.id.btn_mylocation, "field 'btn_mylocation'");
    target.btn_mylocation = finder.castView(view, R.id.btn_mylocation, "field 'btn_mylocation'");
  }

  /**
   * Nulls exactly the six fields set by bind so the activity stops referencing the layout's views;
   * any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.etSearch = null;
    target.mMapView = null;
    target.listView = null;
    target.ivProgress = null;
    target.btn_mylocation = null;
  }
}
