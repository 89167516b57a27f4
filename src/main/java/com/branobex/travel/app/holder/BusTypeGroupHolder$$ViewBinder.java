/*
 * Connects a BusTypeGroupHolder to its row's logo image and type-name text: bind finds each by id
 * in the source and casts it to NetImageView or TextView, and unbind sets both fields back to
 * null.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.NetImageView;

public class BusTypeGroupHolder$$ViewBinder<T extends BusTypeGroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.iv_busLogo, "field 'ivBusLogo'");
    target.ivBusLogo = finder.castView(view, R.id.iv_busLogo, "field 'ivBusLogo'");
    view = finder.findRequiredView(source, R.id.tv_busTypeName, "field 'tvBusTypeName'");
    target.tvBusTypeName = finder.castView(view, R.id.tv_busTypeName, "field 'tvBusTypeName'");
  }

  @Override public void unbind(T target) {
    target.ivBusLogo = null;
    target.tvBusTypeName = null;
  }
}
