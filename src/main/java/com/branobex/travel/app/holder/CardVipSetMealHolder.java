/*
 * Shows one travel-card package as a RecyclerView row. The constructor binds the row's views
 * through ButterKnife. setData then fills the name and price, builds an expandable block from the
 * validity days and memo, and paints the checked or unchecked look from the entity's selected
 * flag. Finally it attaches the caller's click listener to the whole row. changeChecked and
 * changeUnChecked are public, so a caller can switch the look without binding the data again.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.CardDetail;
import com.branobex.travel.app.widget.app.ExpandableTextView;

/**
 * 旅游卡套餐
 */
public class CardVipSetMealHolder extends RecyclerView.ViewHolder {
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
    private Context context;

    public CardVipSetMealHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void setData(CardDetail.VipPcksEntity combo, int position, View.OnClickListener listener) {
        tvSetmealName.setText(combo.getName());
        // The sale price is divided by 100 and shown with two decimals, so 12900 is displayed as
        // "￥ 129.00".
        tvSetmealPrice.setText(String.format("￥ %.2f", combo.getSalePrice()/100.f));
        //有效期和备注信息合并到扩展内容
        String expandableString = String.format("有效期 : %d天\n套餐说明:\n%s", combo.getDays(), combo.getMemo());
        etv_setmeal_content.setText(expandableString, position);
        // Both branches set the background and the icon together, so a recycled row never keeps
        // the previous item's selection look.
        if (combo.isSelected()) {
            changeChecked();
        } else {
            changeUnChecked();
        }
        // The listener is set on every bind and replaces whatever the row held for an earlier
        // item; the listener itself has to work out which item was tapped.
        itemView.setOnClickListener(listener);
    }

    public void changeChecked() {
        rl_bg.setBackgroundResource(R.drawable.card_setmeal_bg_checked);
        ivIsSelected.setImageResource(R.drawable.common_bottom_checked_icon);
    }

    public void changeUnChecked() {
        rl_bg.setBackgroundResource(R.drawable.card_setmeal_bg_normal);
        ivIsSelected.setImageResource(R.drawable.common_bottom_un_check_icon);
    }
}
