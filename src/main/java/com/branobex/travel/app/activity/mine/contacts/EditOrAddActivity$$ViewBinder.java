/*
 * Binds the six views of the contact form, the title bar, four text fields and the save button,
 * into the activity's fields by id, and nulls them on unbind.
 */
package com.branobex.travel.app.activity.mine.contacts;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.app.widget.app.ClearEditText;

public class EditOrAddActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.contacts.EditOrAddActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: if an id is missing from the source or the view has the wrong type,
   * binding fails with a message naming the field, such as 'etUserPhone' for the phone box.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_user_idcard, "field 'etUserIdcard'");
    target.etUserIdcard = finder.castView(view, R.id.et_user_idcard, "field 'etUserIdcard'");
    view = finder.findRequiredView(source, R.id.et_user_addr, "field 'etUserAddr'");
    target.etUserAddr = finder.castView(view, R.id.et_user_addr, "field 'etUserAddr'");
    // The quoted name matches the activity's field btn_save as it stands, so messages name the
    // real field.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
  }

  /**
   * Clears all six references so the target no longer holds the views; the fields must be bound
   * again before use.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.etUserName = null;
    target.etUserPhone = null;
    target.etUserIdcard = null;
    target.etUserAddr = null;
    target.btn_save = null;
  }
}
