package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.NetImageView;

public class WLGoodHolder3$$ViewBinder<T extends com.branobex.travel.app.holder.WLGoodHolder3>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.ivGoodImage = ((NetImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_good_image, "field 'ivGoodImage'"), R.id.iv_good_image, "field 'ivGoodImage'"));
    target.tvGoodName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'"), R.id.tv_good_name, "field 'tvGoodName'"));
    target.tvGoodDetail = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_good_detail, "field 'tvGoodDetail'"), R.id.tv_good_detail, "field 'tvGoodDetail'"));
    target.tvGoodPrice = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'"), R.id.tv_good_price, "field 'tvGoodPrice'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Clears the view references bound above, so the holder no longer holds the views.
    target.ivGoodImage = null;
    target.tvGoodName = null;
    target.tvGoodDetail = null;
    target.tvGoodPrice = null;
  }
}
