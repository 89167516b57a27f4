/*
 * Shows one coupon (Youhui) as a list row. initView inflates the row against the parent without
 * attaching it and binds the fields through ButterKnife. refreshView then fills the price, type
 * title and validity text from mData, which BaseHolder holds.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpannableStringUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.Youhui;

public class HomeCouponHolder extends BaseHolder<Youhui> {

    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_time)
    TextView tvTime;

    public HomeCouponHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_home_coupon, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        // The builder styles the text appended just before each setter, so only "￥" gets the 10 dp
        // size. The money is divided by 100f, so a stored 1250 shows as "￥12.5" and 1200 as
        // "￥12.0".
        tvPrice.setText(new SpannableStringUtils.Builder().append("￥").setFontSize(10, true).append(""+mData.getMoney()/100f).create());
        tvType.setText(mData.getCouponTypeTitle());
        tvTime.setText(mData.getValidDateDetail());

    }
}
