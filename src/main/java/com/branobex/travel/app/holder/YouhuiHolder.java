/*
 * Shows one of the user's coupons in a read-only row: the radio button is hidden, so there is no
 * selection, only the amount, the texts and an expandable usage rule. The type passed at
 * construction picks the colour scheme applied at the end of each refreshView, with 2 marking a
 * usable coupon. Button labels come from string resources read through the holder's context.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpannableStringUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.Youhui;

/**
 * 旅游我的优惠券Holder
 *
 */
public class YouhuiHolder extends BaseHolder<Youhui> {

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
    @Bind(R.id.rb_isSelected)//后续不用
    RadioButton rbIsSelected;
    @Bind(R.id.btn_rule)
    Button btnRule;
    @Bind(R.id.tv_rule)
    TextView tvRule;

    //是否可用，2-可用，其余不可用
    private int type;


    /**
     * type is fixed per holder, so every row it refreshes uses the same scheme.
     */
    public YouhuiHolder(Context context, int type){
        super(context);
        this.type = type;
    }


    @Override
    protected View initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.listitem_wt_youhui,null);
        ButterKnife.bind(this, view);

        // Done once per inflated row. refreshView never touches the radio button, so it stays
        // hidden.
        rbIsSelected.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void refreshView() {

        // Amounts are hundredths rendered as a float, e.g. 999 shows as 9.99 followed by the unit.
        tvYouhuiMoney.setText(new SpannableStringUtils.Builder()
                .append(""+mData.getMoney()/100.0f)
                .append("元")
                .setFontSize(12,true)
                .create());
        tvCouponTypeName.setText(mData.getCouponTypeTitle());
        tvDiscountDetail.setText(mData.getDiscountDetail());
        tvValidDateDetail.setText(mData.getValidDateDetail());

        tvRule.setText(mData.getUseRule());
        // Reset to collapsed on each refresh so a reused row matches its label.
        tvRule.setVisibility(View.GONE);
        btnRule.setText(context.getString(R.string.mine_coupon_instructions));

        btnRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvRule.getVisibility() == View.VISIBLE){
                    //原来是显示状态，现在收起，隐藏
                    tvRule.setVisibility(View.GONE);
                    btnRule.setText(context.getString(R.string.mine_coupon_instructions));
                }else {
                    tvRule.setVisibility(View.VISIBLE);
                    btnRule.setText(context.getString(R.string.mine_coupon_fold));
                }
            }
        });

        // Both branches set the same three properties, so a recycled row never keeps colours from
        // the other state. For example, type 3 gets gray text and the wt_youhui_type_bg_enable
        // background.
        if (type == 2){
            tvYouhuiMoney.setTextColor(context.getResources().getColor(R.color.wt_youhui_yellow));
            tvCouponType.setTextColor(context.getResources().getColor(R.color.wt_youhui_yellow));
            tvCouponType.setBackgroundResource(R.drawable.wt_youhui_type_bg);
        }else {
            tvYouhuiMoney.setTextColor(context.getResources().getColor(R.color.gray));
            tvCouponType.setTextColor(context.getResources().getColor(R.color.gray));
            tvCouponType.setBackgroundResource(R.drawable.wt_youhui_type_bg_enable);
        }

    }

}
