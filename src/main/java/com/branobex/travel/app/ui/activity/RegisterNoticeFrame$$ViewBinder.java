/*
 * Binds RegisterNoticeFrame's web container, agree text and agree bar fields to views found by ID.
 * The agree and disagree views both forward clicks to target.onClick through debouncing listeners.
 * The disagree view is wired for clicks only, and unbind clears the three stored fields.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class RegisterNoticeFrame$$ViewBinder<T extends com.branobex.travel.app.ui.activity.RegisterNoticeFrame> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_frame, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.web_frame, "field 'mContainer'");
    // The agree view is both stored in mAgree and given a click listener, so the same widget
    // receives the countdown text and the taps.
    view = finder.findRequiredView(source, R.id.agree, "field 'mAgree' and method 'onClick'");
    target.mAgree = finder.castView(view, R.id.agree, "field 'mAgree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.agree_layout, "field 'agreeLayout'");
    target.agreeLayout = finder.castView(view, R.id.agree_layout, "field 'agreeLayout'");
    // The disagree view is never stored in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.disagree, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mContainer = null;
    target.mAgree = null;
    target.agreeLayout = null;
  }
}
