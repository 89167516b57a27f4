/*
 * Shows one exchanged coupon (Youhui) in a points history list. initView inflates the row, gives
 * it list layout params and binds the fields. refreshView fills the money, type title, discount,
 * exchange time and consumed points from mData.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpannableStringUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.Youhui;
import com.branobex.travel.app.widget.app.DashView;

public class IntegralYouhuiHistoryHolder extends BaseHolder<Youhui> {
    @Bind(R.id.tv_couponType)
    TextView tvCouponType;
    @Bind(R.id.tv_youhui_money)
    TextView tvYouhuiMoney;
    @Bind(R.id.tv_couponType_name)
    TextView tvCouponTypeName;
    @Bind(R.id.tv_discount_detail)
    TextView tvDiscountDetail;
    @Bind(R.id.tv_validDate_detail)
    TextView tvValidDateDetail;
    @Bind(R.id.tv_consume_integral)
    TextView tvConsumeIntegral;
    @Bind(R.id.ll_consume)
    LinearLayout llConsume;
    @Bind(R.id.dashLine_top)
    DashView dashLineTop;

    public IntegralYouhuiHistoryHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_integral_youhui_history, null);
        // The row is inflated with no parent, so it is given full width and content height for an
        // AbsListView here.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        // Money is divided by 100, so 500 shows as "5.0元". Only "元", the segment appended before
        // setFontSize, gets the 12 dp size.
        tvYouhuiMoney.setText(new SpannableStringUtils.Builder().append((float)mData.getMoney()/100f + "").append("元").setFontSize(12, true).create());
        tvCouponTypeName.setText(mData.getCouponTypeTitle());
        tvDiscountDetail.setText(mData.getDiscountDetail());
        tvValidDateDetail.setText(mData.getExchageTime());
        // %d needs an integer, so 200 points shows as "- 200 -".
        tvConsumeIntegral.setText(String.format("- %d -", mData.getPoints()));
    }
}
