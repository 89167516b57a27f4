/*
 * Wires the three text views of the message detail screen into the target activity's fields, and
 * clears them again. bind looks up each view by id in the source, fails if the view is absent, and
 * casts it to the field's type. unbind nulls the same three fields so the views are no longer
 * held.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class MessageDetailFrame$$ViewBinder<T extends MessageDetailFrame> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_title, "field 'msgTitle'");
    target.msgTitle = finder.castView(view, R.id.msg_title, "field 'msgTitle'");
    view = finder.findRequiredView(source, R.id.msg_time, "field 'msgTime'");
    target.msgTime = finder.castView(view, R.id.msg_time, "field 'msgTime'");
    view = finder.findRequiredView(source, R.id.msg_content, "field 'msgContent'");
    target.msgContent = finder.castView(view, R.id.msg_content, "field 'msgContent'");
  }

  @Override public void unbind(T target) {
    target.msgTitle = null;
    target.msgTime = null;
    target.msgContent = null;
  }
}
