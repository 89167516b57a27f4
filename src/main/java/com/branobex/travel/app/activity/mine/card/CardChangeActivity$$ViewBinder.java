/*
 * Binds the save button and the frame layout that the card change screen needs: bind looks each
 * one up in the source by id and casts it into the target's field, and unbind clears both fields
 * again.
 */
package com.branobex.travel.app.activity.mine.card;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class CardChangeActivity$$ViewBinder<T extends CardChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'");
    target.fl_main = finder.castView(view, R.id.fl_main, "field 'fl_main'");
  }

  /**
   * Nulls both fields so that the target stops referring to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnSave = null;
    target.fl_main = null;
  }
}
