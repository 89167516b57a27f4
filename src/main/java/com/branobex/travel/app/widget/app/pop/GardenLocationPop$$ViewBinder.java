/*
 * Binds the popup's button, list and image views to its fields by resource id, and clears those
 * fields again in unbind. ButterKnife's required lookup is used for each view, so a layout lacking
 * one of these ids fails at bind time rather than leaving a null field.
 */
package com.branobex.travel.app.widget.app.pop;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.NetImageView;

public class GardenLocationPop$$ViewBinder<T extends GardenLocationPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_selected, "field 'btnSelected'");
    target.btnSelected = finder.castView(view, R.id.btn_selected, "field 'btnSelected'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
  }

  /**
   * Clears only the three bound fields. The inflated layout itself is not released here.
   */
  @Override public void unbind(T target) {
    target.btnSelected = null;
    target.listView = null;
    target.ivImage = null;
  }
}
