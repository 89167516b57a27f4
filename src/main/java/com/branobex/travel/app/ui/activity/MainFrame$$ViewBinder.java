/*
 * Wires a MainFrame's notice views and close button: bind looks up each required view by id, casts
 * it into the target's field, and attaches a debounced click listener to the close view that calls
 * onViewClicked; unbind clears the two fields.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class MainFrame$$ViewBinder<T extends MainFrame> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_content, "field 'mNoticeContent'");
    target.mNoticeContent = finder.castView(view, R.id.notice_content, "field 'mNoticeContent'");
    view = finder.findRequiredView(source, R.id.home_notice_layout, "field 'mHomeNoticeLayout'");
    target.mHomeNoticeLayout = finder.castView(view, R.id.home_notice_layout, "field 'mHomeNoticeLayout'");
    view = finder.findRequiredView(source, R.id.notice_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listener stays on the close view, and that
   * listener still holds the target.
   */
  @Override public void unbind(T target) {
    target.mNoticeContent = null;
    target.mHomeNoticeLayout = null;
  }
}
