/*
 * Binds the nine views of an InfomationHolder2 row: the delete controls, the image and text
 * fields, the main body and the swipe container. bind fetches each id with findRequiredView and
 * casts it to the field's type, so a missing id or a wrong widget type fails at bind time. unbind
 * nulls all nine fields in the same order.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.NetImageView;

public class InfomationHolder2$$ViewBinder<T extends InfomationHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The delete text, selection button and delete frame come first, matching the holder's field
    // order.
    view = finder.findRequiredView(source, R.id.tv_delet, "field 'tvDelet'");
    target.tvDelet = finder.castView(view, R.id.tv_delet, "field 'tvDelet'");
    view = finder.findRequiredView(source, R.id.btn_selected, "field 'btnSelected'");
    target.btnSelected = finder.castView(view, R.id.btn_selected, "field 'btnSelected'");
    view = finder.findRequiredView(source, R.id.fl_delet, "field 'flDelet'");
    target.flDelet = finder.castView(view, R.id.fl_delet, "field 'flDelet'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // rlMain and swipeLayout are the row body and its swipe container; the holder's click handling
    // checks the swipe state before navigating.
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe, "field 'swipeLayout'");
  }

  /**
   * After this the fields are null, so the holder must be bound again before any refresh.
   */
  @Override public void unbind(T target) {
    target.tvDelet = null;
    target.btnSelected = null;
    target.flDelet = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvSource = null;
    target.tvTime = null;
    target.rlMain = null;
    target.swipeLayout = null;
  }
}
