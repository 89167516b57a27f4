/*
 * ButterKnife view binder for WLGoodComboHolder. It looks up the combo image, phone button, name
 * and address views by id and casts each to its field type, and unbind sets all four fields back
 * to null.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.NetImageView;

public class WLGoodComboHolder$$ViewBinder<T extends WLGoodComboHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent. castView then fails
    // if the view is not a NetImageView.
    view = finder.findRequiredView(source, R.id.iv_combo_image, "field 'iv_combo_image'");
    target.iv_combo_image = finder.<NetImageView>castView(view, R.id.iv_combo_image, "field 'iv_combo_image'");
    view = finder.findRequiredView(source, R.id.btn_merchant_phone, "field 'btn_merchant_phone'");
    target.btn_merchant_phone = finder.<Button>castView(view, R.id.btn_merchant_phone, "field 'btn_merchant_phone'");
    view = finder.findRequiredView(source, R.id.tv_combo_name, "field 'tv_combo_name'");
    target.tv_combo_name = finder.<TextView>castView(view, R.id.tv_combo_name, "field 'tv_combo_name'");
    view = finder.findRequiredView(source, R.id.tv_combo_address, "field 'tv_combo_address'");
    target.tv_combo_address = finder.<TextView>castView(view, R.id.tv_combo_address, "field 'tv_combo_address'");
  }

  /**
   * Nulling the fields lets the holder drop its views after unbind.
   */
  @Override public void unbind(T target) {
    target.iv_combo_image = null;
    target.btn_merchant_phone = null;
    target.tv_combo_name = null;
    target.tv_combo_address = null;
  }
}
