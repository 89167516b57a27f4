/*
 * Binds YuihuiObtainActivity's title bar, code input and obtain button from the layout, and nulls
 * them on unbind. Every id is required, so a layout without any one of them makes binding throw.
 */
package com.branobex.travel.app.activity.mine.youhui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.app.widget.app.ClearEditText;

public class YuihuiObtainActivity$$ViewBinder<T extends YuihuiObtainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_obtain, "field 'btnObtain'");
    target.btnObtain = finder.castView(view, R.id.btn_obtain, "field 'btnObtain'");
  }

  /**
   * Clearing the fields drops the activity's hold on the unbound views.
   */
  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.etCode = null;
    target.btnObtain = null;
  }
}
