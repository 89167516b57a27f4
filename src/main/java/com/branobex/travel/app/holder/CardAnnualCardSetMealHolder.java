/*
 * RecyclerView row for one CardDetail.CardPckEntity. The constructor binds the views once. setData
 * then writes the route name, the price, the validity days and the selected or unselected look,
 * and attaches the given click listener to the whole row.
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

public class CardAnnualCardSetMealHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.rl_bg)
    RelativeLayout rl_bg;
    @Bind(R.id.tv_setmeal_route_name)
    TextView tv_setmeal_route_name;
    @Bind(R.id.tv_setmeal_price)
    TextView tvSetmealPrice;
    @Bind(R.id.tv_setmeal_day)
    TextView tv_setmeal_day;
    @Bind(R.id.iv_isSelected)
    ImageView ivIsSelected;
    private Context context;

    public CardAnnualCardSetMealHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void setData(CardDetail.CardPckEntity combo, int position, View.OnClickListener listener) {
        tv_setmeal_route_name.setText(combo.getRouteName());
        // The price text is "￥" followed by getModifyPayment as returned. The day count goes into
        // a %d format, so getDays must give an integer value.
        tvSetmealPrice.setText("￥" + combo.getModifyPayment());
        tv_setmeal_day.setText(String.format("有效期%d天", combo.getDays()));
        // Both branches set the background and the icon, so a reused holder never keeps the look
        // of its previous item.
        if (combo.isSelected()) {
            changeChecked();
        } else {
            changeUnChecked();
        }
        itemView.setOnClickListener(listener);
    }

    /**
     * Can be called without setData to switch only the look; neither method changes the entity's
     * selected flag.
     */
    public void changeChecked() {
        rl_bg.setBackgroundResource(R.drawable.card_setmeal_bg_checked);
        ivIsSelected.setImageResource(R.drawable.common_bottom_checked_icon);
    }

    public void changeUnChecked() {
        rl_bg.setBackgroundResource(R.drawable.card_setmeal_bg_normal);
        ivIsSelected.setImageResource(R.drawable.common_bottom_un_check_icon);
    }
}
