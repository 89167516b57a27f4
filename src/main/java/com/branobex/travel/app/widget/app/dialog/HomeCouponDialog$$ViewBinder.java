/*
 * Binds HomeCouponDialog's five @Bind fields to their views by id through ButterKnife's Finder,
 * and clears them again on unbind. Each lookup is required, so a layout missing any of these ids
 * fails at bind time.
 */
package com.branobex.travel.app.widget.app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class HomeCouponDialog$$ViewBinder<T extends com.branobex.travel.app.widget.app.dialog.HomeCouponDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched, here the dialog itself. castView casts each
   * view to its field type, and the field names go into its error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon'");
    target.llCoupon = (LinearLayout) finder.castView(view, R.id.ll_coupon, "field 'llCoupon'");
    view = (View) finder.findRequiredView(source, R.id.btn_detail, "field 'btnDetail'");
    target.btnDetail = (Button) finder.castView(view, R.id.btn_detail, "field 'btnDetail'");
    view = (View) finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = (ImageButton) finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = (View) finder.findRequiredView(source, R.id.iv_head_image, "field 'ivHeadImage'");
    target.ivHeadImage = (ImageView) finder.castView(view, R.id.iv_head_image, "field 'ivHeadImage'");
    view = (View) finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = (LinearLayout) finder.castView(view, R.id.ll_bg, "field 'llBg'");
  }

  /**
   * Nulls every bound field so the dialog no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.llCoupon = null;
    target.btnDetail = null;
    target.btnClose = null;
    target.ivHeadImage = null;
    target.llBg = null;
  }
}
