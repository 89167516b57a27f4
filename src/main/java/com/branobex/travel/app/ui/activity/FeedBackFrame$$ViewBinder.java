/*
 * ButterKnife view binder for FeedBackFrame. bind looks up the three input fields and the confirm
 * button by id; findRequiredView fails if any is missing from the layout. It assigns each to the
 * target's field and sends button clicks to onViewClicked through a debouncing listener. unbind
 * sets the four fields back to null, so the fields must not be private.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class FeedBackFrame$$ViewBinder<T extends com.branobex.travel.app.ui.activity.FeedBackFrame> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'feedbackContent'");
    target.feedbackContent = finder.castView(view, R.id.feedback_content, "field 'feedbackContent'");
    view = finder.findRequiredView(source, R.id.feedback_email, "field 'feedbackEmail'");
    target.feedbackEmail = finder.castView(view, R.id.feedback_email, "field 'feedbackEmail'");
    view = finder.findRequiredView(source, R.id.feedback_mobile, "field 'feedbackMobile'");
    target.feedbackMobile = finder.castView(view, R.id.feedback_mobile, "field 'feedbackMobile'");
    // One lookup serves both the button field and its click binding.
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'button' and method 'onViewClicked'");
    target.button = finder.castView(view, R.id.confirm_btn, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the field references are cleared here.
   */
  @Override public void unbind(T target) {
    target.feedbackContent = null;
    target.feedbackEmail = null;
    target.feedbackMobile = null;
    target.button = null;
  }
}
