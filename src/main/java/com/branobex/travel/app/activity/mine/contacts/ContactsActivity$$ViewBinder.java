/*
 * Looks up the contacts list and the add/delete button by id in a source, casts them into the
 * activity's fields, and nulls those fields on unbind.
 */
package com.branobex.travel.app.activity.mine.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class ContactsActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.contacts.ContactsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view or wrong type fails here, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_add_delet, "field 'btnAddDelet'");
    target.btnAddDelet = finder.castView(view, R.id.btn_add_delet, "field 'btnAddDelet'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.btnAddDelet = null;
  }
}
