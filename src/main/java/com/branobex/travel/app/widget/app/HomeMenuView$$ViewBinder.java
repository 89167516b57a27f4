/*
 * Wires the fifteen view fields of a HomeMenuView to views looked up by resource id, and clears
 * them again. bind asks the ButterKnife finder for each required view in the source, then casts it
 * to the field's declared type; the quoted field name is passed along so a failed lookup or cast
 * can name the field it was meant for. unbind sets the same fields back to null, so the target
 * stops holding the views once it is called.
 */
package com.branobex.travel.app.widget.app;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

/**
 * The type parameter lets one binder serve HomeMenuView or any subclass; the fields it writes have
 * package access on HomeMenuView, so this class must stay in the same package to reach them.
 */
public class HomeMenuView$$ViewBinder<T extends com.branobex.travel.app.widget.app.HomeMenuView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused: each lookup result is cast and stored in its field before
    // the next lookup overwrites it.
    View view;
    // Each id is looked up on its own, so the order of these pairs (item3 before item2, for
    // example) has no effect on the result.
    view = finder.findRequiredView(source, R.id.iv_text, "field 'ivText'");
    target.ivText = finder.castView(view, R.id.iv_text, "field 'ivText'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.fl_left, "field 'flLeft'");
    target.flLeft = finder.castView(view, R.id.fl_left, "field 'flLeft'");
    view = finder.findRequiredView(source, R.id.btn_item1, "field 'btnItem1'");
    target.btnItem1 = finder.castView(view, R.id.btn_item1, "field 'btnItem1'");
    view = finder.findRequiredView(source, R.id.btn_item3, "field 'btnItem3'");
    target.btnItem3 = finder.castView(view, R.id.btn_item3, "field 'btnItem3'");
    view = finder.findRequiredView(source, R.id.btn_item2, "field 'btnItem2'");
    target.btnItem2 = finder.castView(view, R.id.btn_item2, "field 'btnItem2'");
    view = finder.findRequiredView(source, R.id.btn_item4, "field 'btnItem4'");
    target.btnItem4 = finder.castView(view, R.id.btn_item4, "field 'btnItem4'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.iv_left_bg, "field 'iv_left_bg'");
    target.iv_left_bg = finder.castView(view, R.id.iv_left_bg, "field 'iv_left_bg'");
    view = finder.findRequiredView(source, R.id.iv_hot_left, "field 'ivHotLeft'");
    target.ivHotLeft = finder.castView(view, R.id.iv_hot_left, "field 'ivHotLeft'");
    view = finder.findRequiredView(source, R.id.iv_hot_item1, "field 'ivHotItem1'");
    target.ivHotItem1 = finder.castView(view, R.id.iv_hot_item1, "field 'ivHotItem1'");
    view = finder.findRequiredView(source, R.id.iv_hot_item3, "field 'ivHotItem3'");
    target.ivHotItem3 = finder.castView(view, R.id.iv_hot_item3, "field 'ivHotItem3'");
    view = finder.findRequiredView(source, R.id.iv_hot_item2, "field 'ivHotItem2'");
    target.ivHotItem2 = finder.castView(view, R.id.iv_hot_item2, "field 'ivHotItem2'");
    view = finder.findRequiredView(source, R.id.iv_hot_item4, "field 'ivHotItem4'");
    target.ivHotItem4 = finder.castView(view, R.id.iv_hot_item4, "field 'ivHotItem4'");
  }

  @Override
  public void unbind(T target) {
    // After this, any HomeMenuView method that touches a bound field will find null until bind
    // runs again.
    target.ivText = null;
    target.ivLogo = null;
    target.btnLeft = null;
    target.flLeft = null;
    target.btnItem1 = null;
    target.btnItem3 = null;
    target.btnItem2 = null;
    target.btnItem4 = null;
    target.ll_main = null;
    target.iv_left_bg = null;
    target.ivHotLeft = null;
    target.ivHotItem1 = null;
    target.ivHotItem3 = null;
    target.ivHotItem2 = null;
    target.ivHotItem4 = null;
  }
}
