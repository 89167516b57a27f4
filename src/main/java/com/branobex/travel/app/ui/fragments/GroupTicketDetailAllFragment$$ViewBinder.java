/*
 * Connects the fields of GroupTicketDetailAllFragment to the views of an inflated layout. bind
 * looks up each view by its resource ID in source and casts it to the field's type. If an ID is
 * absent, findRequiredView raises an error whose message names the field. The fragment calls bind
 * from onCreateView. unbind sets all six fields back to null and is called from onDestroyView, so
 * the fields are usable only while the fragment's view exists.
 */
package com.branobex.travel.app.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.travel.GroupTicketDetailRecyclerView;

public class GroupTicketDetailAllFragment$$ViewBinder<T extends GroupTicketDetailAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string is used only in the error message when R.id.gallery is not found or cannot be
    // cast.
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.banner_position, "field 'bannerPosition'");
    target.bannerPosition = finder.castView(view, R.id.banner_position, "field 'bannerPosition'");
    view = finder.findRequiredView(source, R.id.detail_title, "field 'detailTitle'");
    target.detailTitle = finder.castView(view, R.id.detail_title, "field 'detailTitle'");
    view = finder.findRequiredView(source, R.id.valid_date, "field 'validDate'");
    target.validDate = finder.castView(view, R.id.valid_date, "field 'validDate'");
    view = finder.findRequiredView(source, R.id.detail_price, "field 'detailPrice'");
    target.detailPrice = finder.castView(view, R.id.detail_price, "field 'detailPrice'");
    view = finder.findRequiredView(source, R.id.viewspot_recycler_view, "field 'viewspotRecyclerView'");
    target.viewspotRecyclerView = finder.castView(view, R.id.viewspot_recycler_view, "field 'viewspotRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.gallery = null;
    target.bannerPosition = null;
    target.detailTitle = null;
    target.validDate = null;
    target.detailPrice = null;
    target.viewspotRecyclerView = null;
  }
}
