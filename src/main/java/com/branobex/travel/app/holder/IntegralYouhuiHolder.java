/*
 * Shows one coupon that can be bought with points as a list row. initView inflates the row layout
 * and binds its views, and it must run before refreshView, which reads the bound fields.
 * refreshView fills them from mData. It also wires a fold/unfold toggle for the usage rule and an
 * exchange button. The button forwards the row's data and position to a listener supplied by the
 * caller.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpannableStringUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.IntegralYouhui;
import com.branobex.travel.app.widget.app.DashView;

public class IntegralYouhuiHolder extends BaseHolder<IntegralYouhui> {
    /**
     * Optional callback given at construction and null-checked at click time, so passing null just
     * makes the exchange button do nothing.
     */
    private OnExchangeCouponListener onClickListener;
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
    @Bind(R.id.btn_consume)
    Button btnConsume;
    @Bind(R.id.dashLine_top)
    DashView dashLineTop;
    @Bind(R.id.btn_rule)
    Button btnRule;
    @Bind(R.id.tv_rule)
    TextView tvRule;

    public IntegralYouhuiHolder(Context context, OnExchangeCouponListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected View initView() {
        // Inflated with no parent, so the layout's root layout params are not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_integral_youhui, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        // The money value is divided by 100 as a float and shown with a smaller "元" suffix, e.g.
        // 1250 becomes "12.5元" and 1000 becomes "10.0元".
        tvYouhuiMoney.setText(new SpannableStringUtils.Builder()
                .append(mData.getMoney() / 100f + "")
                .append("元").setFontSize(12, true).create());
        tvCouponTypeName.setText(mData.getCouponTypeTitle());
        tvDiscountDetail.setText(mData.getDiscountDetail());
        tvValidDateDetail.setText(mData.getValidDateDetail());
        tvRule.setText(mData.getUseRule());
        // The rule text is hidden on every refresh, so a reused holder always starts folded, and
        // the button label is reset to match.
        tvRule.setVisibility(View.GONE);
        btnRule.setText(context.getString(R.string.mine_points_rule));
        btnRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the current visibility and switches the button label between the rule
                // and fold strings in step with it.
                if (tvRule.getVisibility() == View.VISIBLE) {
                    tvRule.setVisibility(View.GONE);
                    btnRule.setText(context.getString(R.string.mine_points_rule));
                } else {
                    tvRule.setVisibility(View.VISIBLE);
                    btnRule.setText(context.getString(R.string.mine_coupon_fold));
                }
            }
        });
        tvConsumeIntegral.setText(String.format("- %d -", mData.getPoints()));
        // Only an isCanExchange value of 1 shows the button. INVISIBLE keeps its space so the row
        // layout doesn't shift.
        btnConsume.setVisibility(mData.getIsCanExchange() == 1 ? View.VISIBLE : View.INVISIBLE);
        btnConsume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // mData and mPosition are read when the click happens, so the listener gets
                    // whatever the holder was last refreshed with.
                    onClickListener.onExchange(mData, mPosition);
                }
            }
        });
    }

    public interface OnExchangeCouponListener {
        void onExchange(IntegralYouhui data, int postion);
    }
}
