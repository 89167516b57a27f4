/*
 * Binds the search-history row to a SearchHistoryHolder. bind casts the required key label and
 * delete button onto their holder fields, and unbind sets both back to null.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class SearchHistoryHolder$$ViewBinder<T extends com.branobex.travel.app.holder.SearchHistoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_key, "field 'tvKey'");
    target.tvKey = (TextView) finder.castView(view, R.id.tv_key, "field 'tvKey'");
    view = finder.findRequiredView(source, R.id.btn_delet, "field 'btnDelet'");
    target.btnDelet = (ImageButton) finder.castView(view, R.id.btn_delet, "field 'btnDelet'");
  }

  @Override public void unbind(T target) {
    target.tvKey = null;
    target.btnDelet = null;
  }
}
