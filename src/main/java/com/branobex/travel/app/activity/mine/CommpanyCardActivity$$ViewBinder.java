/*
 * Copies the card-number field and confirm button of CommpanyCardActivity out of a view hierarchy
 * into its fields, and clears them again on unbind. Each lookup is required, so a layout that
 * lacks either id makes bind fail with a message naming that field.
 */
package com.branobex.travel.app.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class CommpanyCardActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.CommpanyCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_card_no, "field 'etCardNo'");
    target.etCardNo = finder.castView(view, R.id.et_card_no, "field 'etCardNo'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
  }

  @Override
  public void unbind(T target) {
    target.etCardNo = null;
    target.btn_confirm = null;
  }
}
