/*
 * Binds the time, title and content views of a message row into a MessageHolder and nulls them on
 * unbind.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class MessageHolder$$ViewBinder<T extends MessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing, and each cast throws on a type mismatch.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_message_type, "field 'tvMessageType'");
    target.tvMessageType = finder.castView(view, R.id.tv_message_type, "field 'tvMessageType'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvMessageContent'");
    target.tvMessageContent = finder.castView(view, R.id.tv_message_content, "field 'tvMessageContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.tvMessageType = null;
    target.tvMessageContent = null;
  }
}
