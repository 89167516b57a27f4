/*
 * Connects a WLTabListHolder to its image, title and memo views by looking up each required id in
 * the source and casting it. unbind sets the same three fields to null.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.NetImageView;

public class WLTabListHolder$$ViewBinder<T extends com.branobex.travel.app.holder.WLTabListHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.ivImage = ((NetImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'"));
    // The same tv_name and tv_detail ids as the order row are resolved here inside the article row
    // layout.
    target.tvName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'"));
    target.tvDetail = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'"), R.id.tv_detail, "field 'tvDetail'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.ivImage = null;
    target.tvName = null;
    target.tvDetail = null;
  }
}
