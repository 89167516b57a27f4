/*
 * Wires CarDetailFragment's bound fields to the views inside a given source and routes three of
 * those views' clicks to its onClick. For each id, bind looks the view up with findRequiredView,
 * which throws with the quoted description if the view is absent. It then casts the view to the
 * field's type and stores it on the target. unbind nulls all ten fields that bind set, so the
 * fragment drops its view references when its view goes away.
 */
package com.branobex.travel.app.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.widget.ExpandCollapseTextView;

public class CarDetailFragment$$ViewBinder<T extends CarDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached before the
    // variable is reassigned to the next view.
    View view;
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.banner_position, "field 'bannerPosition'");
    target.bannerPosition = finder.castView(view, R.id.banner_position, "field 'bannerPosition'");
    view = finder.findRequiredView(source, R.id.detail_title, "field 'detailTitle'");
    target.detailTitle = finder.castView(view, R.id.detail_title, "field 'detailTitle'");
    view = finder.findRequiredView(source, R.id.detail_location, "field 'detailLocation' and method 'onClick'");
    target.detailLocation = finder.castView(view, R.id.detail_location, "field 'detailLocation'");
    // ButterKnife's debouncing listener collapses rapid repeat taps, so onClick is not run several
    // times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.valid_date, "field 'validDate'");
    target.validDate = finder.castView(view, R.id.valid_date, "field 'validDate'");
    view = finder.findRequiredView(source, R.id.detail_price, "field 'detailPrice'");
    target.detailPrice = finder.castView(view, R.id.detail_price, "field 'detailPrice'");
    view = finder.findRequiredView(source, R.id.detail_content, "field 'detailContent'");
    target.detailContent = finder.castView(view, R.id.detail_content, "field 'detailContent'");
    view = finder.findRequiredView(source, R.id.detail_notice, "field 'detailNotice'");
    target.detailNotice = finder.castView(view, R.id.detail_notice, "field 'detailNotice'");
    // The description names both the field and the method because this view is bound to a field
    // and also wired to onClick.
    view = finder.findRequiredView(source, R.id.mobile_number, "field 'mobileNumber' and method 'onClick'");
    target.mobileNumber = finder.castView(view, R.id.mobile_number, "field 'mobileNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reservation_btn, "field 'reservationBtn' and method 'onClick'");
    target.reservationBtn = finder.castView(view, R.id.reservation_btn, "field 'reservationBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fragment's references are cleared; the listeners set in bind stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.gallery = null;
    target.bannerPosition = null;
    target.detailTitle = null;
    target.detailLocation = null;
    target.validDate = null;
    target.detailPrice = null;
    target.detailContent = null;
    target.detailNotice = null;
    target.mobileNumber = null;
    target.reservationBtn = null;
  }
}
