/*
 * Binds the seven view fields of PickContactListView.ItemViewHolder to their layout views by id
 * for ButterKnife, and clears them again on unbind. bind looks each id up as a required view, so a
 * missing view fails with the quoted field description in the error. It then casts the view to the
 * field's declared type. unbind sets all seven fields to null so the holder no longer references
 * the views.
 */
package com.branobex.travel.app.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class PickContactListView$ItemViewHolder$$ViewBinder<T extends PickContactListView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups search the source passed in, which ItemViewHolder gives as its own item view.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.edit_btn, "field 'editBtn'");
    target.editBtn = finder.castView(view, R.id.edit_btn, "field 'editBtn'");
    view = finder.findRequiredView(source, R.id.name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.idcard, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.idcard, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.check_icon, "field 'checkIcon'");
    target.checkIcon = finder.castView(view, R.id.check_icon, "field 'checkIcon'");
  }

  @Override public void unbind(T target) {
    target.rootView = null;
    target.editBtn = null;
    target.contactName = null;
    target.mobile = null;
    target.idCard = null;
    target.address = null;
    target.checkIcon = null;
  }
}
