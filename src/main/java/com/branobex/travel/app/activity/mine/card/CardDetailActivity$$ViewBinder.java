/*
 * Builds CardDetailActivity's widget fields from an inflated layout with ButterKnife's Finder and
 * clears them again on unbind. bind must run after the layout exists, because every lookup goes
 * through the source root. Each of the twelve views is required, so a missing id stops binding
 * with the quoted field description in the error.
 */
package com.branobex.travel.app.activity.mine.card;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.app.ExpandableTextView;

/**
 * Implements ButterKnife's ViewBinder for CardDetailActivity; each field it writes must stay
 * visible to this package and match a view in the layout.
 */
public class CardDetailActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.card.CardDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView locates the view under source by id, and castView converts it
   * to the field's declared widget type, failing with that field's description if the types
   * differ.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the view only until it is cast and stored.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = (TextView) finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = (View) finder.findRequiredView(source, R.id.tv_card_no, "field 'tvCardNo'");
    target.tvCardNo = (TextView) finder.castView(view, R.id.tv_card_no, "field 'tvCardNo'");
    view = (View) finder.findRequiredView(source, R.id.tv_change_card, "field 'tvChangeCard'");
    target.tvChangeCard = (TextView) finder.castView(view, R.id.tv_change_card, "field 'tvChangeCard'");
    view = (View) finder.findRequiredView(source, R.id.tv_vip_name, "field 'tvVipName'");
    target.tvVipName = (TextView) finder.castView(view, R.id.tv_vip_name, "field 'tvVipName'");
    view = (View) finder.findRequiredView(source, R.id.btn_vip_refund, "field 'btnVipRefund'");
    target.btnVipRefund = (Button) finder.castView(view, R.id.btn_vip_refund, "field 'btnVipRefund'");
    view = (View) finder.findRequiredView(source, R.id.etv_vip_content, "field 'etvVipContent'");
    target.etvVipContent = (ExpandableTextView) finder.castView(view, R.id.etv_vip_content, "field 'etvVipContent'");
    view = (View) finder.findRequiredView(source, R.id.rl_vip, "field 'rlVip'");
    target.rlVip = (RelativeLayout) finder.castView(view, R.id.rl_vip, "field 'rlVip'");
    view = (View) finder.findRequiredView(source, R.id.ll_annual_card, "field 'llAnnualCard'");
    target.llAnnualCard = (LinearLayout) finder.castView(view, R.id.ll_annual_card, "field 'llAnnualCard'");
    // The field keeps its short name tablayou and is bound to the indicator id, not to a tab-named
    // id.
    view = (View) finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'tablayou'");
    target.tablayou = (TabLayout) finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'tablayou'");
    view = (View) finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = (Button) finder.castView(view, R.id.btn_pay, "field 'btnPay'");
  }

  /**
   * Sets to null every field that bind assigns; a field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tvCardName = null;
    target.tvCardNo = null;
    target.tvChangeCard = null;
    target.tvVipName = null;
    target.btnVipRefund = null;
    target.etvVipContent = null;
    target.rlVip = null;
    target.llAnnualCard = null;
    target.tablayou = null;
    target.viewPager = null;
    target.tvPrice = null;
    target.btnPay = null;
  }
}
