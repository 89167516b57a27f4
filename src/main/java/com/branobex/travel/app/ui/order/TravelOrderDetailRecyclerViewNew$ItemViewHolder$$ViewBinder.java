/*
 * Binds the three fields of TravelOrderDetailRecyclerViewNew.ItemViewHolder for ButterKnife: bind
 * looks up name, desc and codeContainer by id in source and casts them to the field types, and
 * unbind clears them again.
 */
package com.branobex.travel.app.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class TravelOrderDetailRecyclerViewNew$ItemViewHolder$$ViewBinder<T extends TravelOrderDetailRecyclerViewNew.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.code_container, "field 'codeContainer'");
    target.codeContainer = finder.castView(view, R.id.code_container, "field 'codeContainer'");
  }

  @Override
  public void unbind(final T target) {
    // Clearing the fields drops the holder's references to the row's views once it is unbound.
    target.name = null;
    target.desc = null;
    target.codeContainer = null;
  }
}
