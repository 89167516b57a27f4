/*
 * Shows one selectable coupon row: initView inflates the row layout and binds its views, and
 * refreshView copies the current WTYouhui into them and wires two click handlers. Tapping the row
 * flips the radio button and the bean's selected flag together, then reports the new state to the
 * optional listener. setSelected lets the owner set both from outside. A second button expands or
 * collapses the coupon's usage rule text.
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
import com.branobex.travel.app.bean.WTYouhui;

/**
 * 优惠券selected holder
 *
 */
public class WTYouhuiHolder extends BaseHolder<WTYouhui> {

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
    @Bind(R.id.rb_isSelected)
    RadioButton rbIsSelected;
    @Bind(R.id.btn_rule)
    Button btnRule;
    @Bind(R.id.tv_rule)
    TextView tvRule;


    /**
     * May be null; the row click checks it before calling.
     */
    private OnItemSelectedListener onClickListener;

    public WTYouhuiHolder(Context context, OnItemSelectedListener listener){
        super(context);
        this.onClickListener = listener;
    }


    @Override
    protected View initView() {

        // Inflated without a parent, so the layout's root layout params are not applied here.
        // Binding fills the @Bind fields before refreshView uses them.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_wt_youhui,null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {

        // Money is in hundredths, shown as a float: 1550 becomes 15.5 and 2000 becomes 20.0,
        // followed by the unit. The 12 dp font size applies to the unit segment appended just
        // before it.
        tvYouhuiMoney.setText(new SpannableStringUtils.Builder()
                .append(""+mData.getMoney()/100.0f)
                .append("元")
                .setFontSize(12,true)
                .create());
        tvCouponTypeName.setText(mData.getCouponTypeTitle());
        tvDiscountDetail.setText(mData.getDiscountDetail());
        tvValidDateDetail.setText(mData.getValidDateDetail());
        rbIsSelected.setChecked(mData.isSelected());

        tvRule.setText(mData.getUseRule());
        // Collapsed on every refresh, so a row reused for another coupon never starts expanded.
        tvRule.setVisibility(View.GONE);
        btnRule.setText("使用规则");

        // Set anew on each refresh, replacing the previous listener; the button text always tracks
        // whether the rule is shown.
        btnRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvRule.getVisibility() == View.VISIBLE){
                    //原来是显示状态，现在收起，隐藏
                    tvRule.setVisibility(View.GONE);
                    btnRule.setText("使用规则");
                }else {
                    tvRule.setVisibility(View.VISIBLE);
                    btnRule.setText("点击收起");
                }
            }
        });


        // The radio button ignores taps, so the whole-row listener below is the one place that
        // changes selection, keeping the view and mData in step.
        rbIsSelected.setClickable(false);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbIsSelected.isChecked()){
                    rbIsSelected.setChecked(false);
                    mData.setSelected(false);
                }else {
                    rbIsSelected.setChecked(true);
                    mData.setSelected(true);
                }
                if (onClickListener != null){
                    // Reports the state after the flip, e.g. true when an unchecked row was
                    // tapped.
                    onClickListener.onSelected(v, rbIsSelected.isChecked());
                }
            }
        });
    }

    /**
     * Updates view and bean together without notifying the listener.
     */
    public void setSelected(boolean select){
        rbIsSelected.setChecked(select);
        mData.setSelected(select);
    }

    public interface OnItemSelectedListener{
        void onSelected(View view, boolean isSelected);
    }
}
