/*
 * Connects a WLGoodHolder2 to the nine views of its inflated row. bind looks each one up by id in
 * the source, casts it to the field's type and stores it on the holder. unbind clears the same
 * nine fields. ButterKnife.bind in the holder's initView reaches bind, so these fields are set
 * before the holder's attach listener or refreshView touches them.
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

public class WLGoodHolder2$$ViewBinder<T extends com.branobex.travel.app.holder.WLGoodHolder2>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with an error naming the field when the id is absent from the layout.
    // castView fails when the view found is of another class. A layout change therefore shows up
    // here rather than as a null field later.
    target.ivGoodImage = ((NetImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_good_image, "field 'ivGoodImage'"), R.id.iv_good_image, "field 'ivGoodImage'"));
    target.tvGoodName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'"), R.id.tv_good_name, "field 'tvGoodName'"));
    target.tvGoodDetail = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_good_detail, "field 'tvGoodDetail'"), R.id.tv_good_detail, "field 'tvGoodDetail'"));
    target.tvGoodPrice = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'"), R.id.tv_good_price, "field 'tvGoodPrice'"));
    target.fl_delet = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_delet, "field 'fl_delet'"), R.id.fl_delet, "field 'fl_delet'"));
    target.tv_delet = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_delet, "field 'tv_delet'"), R.id.tv_delet, "field 'tv_delet'"));
    target.btn_selected = ((ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.btn_selected, "field 'btn_selected'"), R.id.btn_selected, "field 'btn_selected'"));
    target.rl_main = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'"), R.id.rl_main, "field 'rl_main'"));
    // The layout id is swipe while the field is swipeLayout. The quoted text only names the field
    // in error messages; it does not affect the lookup.
    target.swipeLayout = ((SwipeLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipe, "field 'swipeLayout'"), R.id.swipe, "field 'swipeLayout'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.ivGoodImage = null;
    target.tvGoodName = null;
    target.tvGoodDetail = null;
    target.tvGoodPrice = null;
    target.fl_delet = null;
    target.tv_delet = null;
    target.btn_selected = null;
    target.rl_main = null;
    target.swipeLayout = null;
  }
}
