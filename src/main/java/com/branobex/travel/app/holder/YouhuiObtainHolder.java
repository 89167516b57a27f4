/*
 * Shows a coupon the user has obtained, filling a row from a Youhui bean each time refreshView
 * runs; it has no click handling or selection. The btnRule view carries the coupon code here, not
 * a usage rule.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpannableStringUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.Youhui;

/**
 * 获取的优惠券的展示
 *
 */
public class YouhuiObtainHolder extends BaseHolder<Youhui> {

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
    @Bind(R.id.btn_rule)
    TextView btnRule;



    public YouhuiObtainHolder(Context context){
        super(context);
    }


    @Override
    protected View initView() {

        // Uses a different layout from the other coupon holders, and that layout must hold the six
        // ids bound here.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_youhui_obtain_history,null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {

        // Money is in hundredths: 500 is shown as 5.0 followed by the unit.
        tvYouhuiMoney.setText(new SpannableStringUtils.Builder()
                .append(""+mData.getMoney()/100.0f)
                .append("元")
                .setFontSize(12,true)
                .create());
        tvCouponTypeName.setText(mData.getCouponTypeTitle());
        tvDiscountDetail.setText(mData.getDiscountDetail());
        tvValidDateDetail.setText(mData.getValidDateDetail());

        btnRule.setText(mData.getCouponCode());
    }

}
