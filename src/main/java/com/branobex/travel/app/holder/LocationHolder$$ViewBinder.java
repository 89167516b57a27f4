/*
 * Binds the name, address and submit button of a location list row into a LocationHolder and
 * releases them on unbind.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class LocationHolder$$ViewBinder<T extends LocationHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the view is absent, and castView throws if its type doesn't match the field.
    view = finder.findRequiredView(source, R.id.tv_poi_name, "field 'tvPoiName'");
    target.tvPoiName = finder.castView(view, R.id.tv_poi_name, "field 'tvPoiName'");
    view = finder.findRequiredView(source, R.id.tv_poi_address, "field 'tvPoiAddress'");
    target.tvPoiAddress = finder.castView(view, R.id.tv_poi_address, "field 'tvPoiAddress'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  /**
   * Clears the three view references bound above.
   */
  @Override
  public void unbind(T target) {
    target.tvPoiName = null;
    target.tvPoiAddress = null;
    target.btnSubmit = null;
  }
}
