/*
 * ButterKnife binder that finds the required bar-code scan view in the inflated layout, casts it
 * into the fragment's barCodeScanView field, and sets that field back to null on unbind.
 */
package com.branobex.travel.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class BusBarCodeScanSuccessFragment$$ViewBinder<T extends BusBarCodeScanSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_code_scan_view, "field 'barCodeScanView'");
    target.barCodeScanView = finder.castView(view, R.id.bar_code_scan_view, "field 'barCodeScanView'");
  }

  @Override public void unbind(T target) {
    target.barCodeScanView = null;
  }
}
