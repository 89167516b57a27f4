/*
 * Connects a WLOrderDetailHolder to its name, detail and container views. bind looks each required
 * id up in the source, casts the view and assigns the holder field. unbind sets the same three
 * fields back to null.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WLOrderDetailHolder$$ViewBinder<T extends com.branobex.travel.app.holder.WLOrderDetailHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.tvName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'"));
    target.tvDetail = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'"), R.id.tv_detail, "field 'tvDetail'"));
    // ll_main is the container that refreshView clears and refills with one row per verify code.
    target.llMain = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_main, "field 'llMain'"), R.id.ll_main, "field 'llMain'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.tvName = null;
    target.tvDetail = null;
    target.llMain = null;
  }
}
