/*
 * Binds the five views of the version dialog layout to the dialog's fields and clears them again.
 * bind finds each id in the source, raises an error if a view is missing, casts it to the field's
 * type and stores it. unbind sets the same five fields back to null, so bind must run before any
 * of them is read.
 */
package com.branobex.travel.app.widget.app.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class VersionDialog$$ViewBinder<T extends VersionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when that view is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.tv_version_code, "field 'tvVersionCode'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.btn_canel, "field 'btnCanel'");
    target.btnCanel = finder.castView(view, R.id.btn_canel, "field 'btnCanel'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate'");
    target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
  }

  @Override public void unbind(T target) {
    target.tvVersionCode = null;
    target.tvDetail = null;
    target.btnCanel = null;
    target.btnUpdate = null;
    target.llMain = null;
  }
}
