/*
 * Renders the same package row as CardVipSetMealHolder, but on top of BaseHolder. initView
 * inflates listitem_card_vip_setmeal against the given parent and binds the fields. refreshView
 * renders the inherited mData and mPosition: it fills name, price and the expandable block of days
 * plus memo, then sets the checked look from the selected flag. The click listener handed to the
 * constructor is stored and attached to the root view on each refresh.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.CardDetail;
import com.branobex.travel.app.widget.app.ExpandableTextView;

/**
 * 旅行套餐二号布局
 */
public class CardVipSetMealHolder2 extends BaseHolder<CardDetail.VipPcksEntity> {
    @Bind(R.id.rl_bg)
    RelativeLayout rl_bg;
    @Bind(R.id.tv_setmeal_name)
    TextView tvSetmealName;
    @Bind(R.id.tv_setmeal_price)
    TextView tvSetmealPrice;
    @Bind(R.id.etv_setmeal_content)
    ExpandableTextView etv_setmeal_content;
    @Bind(R.id.iv_isSelected)
    ImageView ivIsSelected;

    private View.OnClickListener onClickListener;

    public CardVipSetMealHolder2(Context context, ViewGroup parent, View.OnClickListener onClickListener) {
        super(context, parent);
        // The listener is stored only after super(context, parent) returns; in the shown code it
        // is read only in refreshView.
        this.onClickListener = onClickListener;
    }

    public void changeChecked() {
        rl_bg.setBackgroundResource(R.drawable.card_setmeal_bg_checked);
        ivIsSelected.setImageResource(R.drawable.common_bottom_checked_icon);
    }

    public void changeUnChecked() {
        rl_bg.setBackgroundResource(R.drawable.card_setmeal_bg_normal);
        ivIsSelected.setImageResource(R.drawable.common_bottom_un_check_icon);
    }

    @Override
    protected View initView() {
        // Inflating against parent with attachToRoot false resolves the layout params of the root
        // element of the XML without adding the view to the parent yet.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_card_vip_setmeal, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        tvSetmealName.setText(mData.getName());
        // With a sale price of 9990 this displays "￥ 99.90", because the value is divided by 100
        // and printed with two decimals.
        tvSetmealPrice.setText(String.format("￥ %.2f", mData.getSalePrice()/100.f));
        //有效期和备注信息合并到扩展内容
        String expandableString = String.format("有效期 : %d天\n套餐说明:\n%s", mData.getDays(), mData.getMemo());
        etv_setmeal_content.setText(expandableString, mPosition);
        // Each branch resets both the background and the icon, so a refresh never mixes the
        // selection look of two items.
        if (mData.isSelected()) {
            changeChecked();
        } else {
            changeUnChecked();
        }
        mRootView.setOnClickListener(onClickListener);
    }
}
