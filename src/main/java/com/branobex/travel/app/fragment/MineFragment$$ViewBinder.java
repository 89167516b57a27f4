/*
 * Connects MineFragment's twenty view fields to the views of an inflated layout, and later clears
 * them. ButterKnife.bind(this, view) in MineFragment reaches bind, which looks up each id in
 * source through the finder and casts the result to the field's declared type. unbind sets the
 * same twenty fields back to null. The fields are therefore only usable between those two calls.
 */
package com.branobex.travel.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.TitleBar;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the cast result is stored in the target.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    // castView's return type is inferred from the assigned field, so no explicit cast appears on
    // these lines.
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.btn_modify_info, "field 'btnModifyInfo'");
    target.btnModifyInfo = finder.castView(view, R.id.btn_modify_info, "field 'btnModifyInfo'");
    view = finder.findRequiredView(source, R.id.btn_order_wtdd, "field 'btnOrderWtdd'");
    target.btnOrderWtdd = finder.castView(view, R.id.btn_order_wtdd, "field 'btnOrderWtdd'");
    view = finder.findRequiredView(source, R.id.btn_order_all, "field 'btnOrderAll'");
    target.btnOrderAll = finder.castView(view, R.id.btn_order_all, "field 'btnOrderAll'");
    view = finder.findRequiredView(source, R.id.btn_order_dfk, "field 'btnOrderDfk'");
    target.btnOrderDfk = finder.castView(view, R.id.btn_order_dfk, "field 'btnOrderDfk'");
    view = finder.findRequiredView(source, R.id.btn_order_yfk, "field 'btnOrderYfk'");
    target.btnOrderYfk = finder.castView(view, R.id.btn_order_yfk, "field 'btnOrderYfk'");
    view = finder.findRequiredView(source, R.id.btn_order_ysy, "field 'btnOrderYsy'");
    target.btnOrderYsy = finder.castView(view, R.id.btn_order_ysy, "field 'btnOrderYsy'");
    view = finder.findRequiredView(source, R.id.btn_yhq, "field 'btnYhq'");
    target.btnYhq = finder.castView(view, R.id.btn_yhq, "field 'btnYhq'");
    view = finder.findRequiredView(source, R.id.btn_jf, "field 'btnJf'");
    target.btnJf = finder.castView(view, R.id.btn_jf, "field 'btnJf'");
    view = finder.findRequiredView(source, R.id.btn_kp, "field 'btnKp'");
    target.btnKp = finder.castView(view, R.id.btn_kp, "field 'btnKp'");
    view = finder.findRequiredView(source, R.id.btn_cylxr, "field 'btnCylxr'");
    target.btnCylxr = finder.castView(view, R.id.btn_cylxr, "field 'btnCylxr'");
    view = finder.findRequiredView(source, R.id.btn_sc, "field 'btnSc'");
    target.btnSc = finder.castView(view, R.id.btn_sc, "field 'btnSc'");
    // The id btn_cybc fills the field btnXc, and the error text names btnXc, so a failure for this
    // id reports that field name.
    view = finder.findRequiredView(source, R.id.btn_cybc, "field 'btnXc'");
    target.btnXc = finder.castView(view, R.id.btn_cybc, "field 'btnXc'");
    view = finder.findRequiredView(source, R.id.btn_dt, "field 'btnDt'");
    target.btnDt = finder.castView(view, R.id.btn_dt, "field 'btnDt'");
    view = finder.findRequiredView(source, R.id.btn_bcdd, "field 'btnBcdd'");
    target.btnBcdd = finder.castView(view, R.id.btn_bcdd, "field 'btnBcdd'");
    view = finder.findRequiredView(source, R.id.btn_scdd, "field 'btnScdd'");
    target.btnScdd = finder.castView(view, R.id.btn_scdd, "field 'btnScdd'");
    view = finder.findRequiredView(source, R.id.btn_face_id, "field 'btnFaceId'");
    target.btnFaceId = finder.castView(view, R.id.btn_face_id, "field 'btnFaceId'");
    view = finder.findRequiredView(source, R.id.btn_bottom_card, "field 'btnBottomCard'");
    target.btnBottomCard = finder.castView(view, R.id.btn_bottom_card, "field 'btnBottomCard'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.btnModifyInfo = null;
    target.btnOrderWtdd = null;
    target.btnOrderAll = null;
    target.btnOrderDfk = null;
    target.btnOrderYfk = null;
    target.btnOrderYsy = null;
    target.btnYhq = null;
    target.btnJf = null;
    target.btnKp = null;
    target.btnCylxr = null;
    target.btnSc = null;
    target.btnXc = null;
    target.btnDt = null;
    target.btnBcdd = null;
    target.btnScdd = null;
    target.btnFaceId = null;
    target.btnBottomCard = null;
  }
}
