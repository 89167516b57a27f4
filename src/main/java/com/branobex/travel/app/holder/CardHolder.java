/*
 * Shows one card row. initView inflates the layout and binds its two views. refreshView picks a
 * background from the card type code, shows the card number, and makes the whole row open
 * CardDetailActivity2 for that card.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.mine.card.CardDetailActivity2;
import com.branobex.travel.app.bean.Card;

public class CardHolder extends BaseHolder<Card> {
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.tv_card_no)
    TextView tvCardNo;
    private int position;

    public CardHolder(Context context, int position) {
        super(context);
        this.position = position;
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_card, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        // Type codes "0", "1" and "2" each select their own background; any other code falls back
        // to the same background as "0".
        if (mData.getCardType().equals("0")) {
            ivBg.setBackgroundResource(R.drawable.bus_card_list_yidong_bg);
        } else if (mData.getCardType().equals("1")) {
            ivBg.setBackgroundResource(R.drawable.bus_card_list_credit_bg);
        } else if (mData.getCardType().equals("2")) {
            ivBg.setBackgroundResource(R.drawable.bus_card_list_evcard_bg);
        } else {
            ivBg.setBackgroundResource(R.drawable.bus_card_list_yidong_bg);
        }
        tvCardNo.setText(String.format("卡号 : %s", mData.getCardNo()));
        // The listener reads mData when tapped, not when set, so it opens whichever card the
        // holder holds at that moment. It passes that card's id under the extra key "cardId".
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CardDetailActivity2.class);
                intent.putExtra("cardId", mData.getId());
                context.startActivity(intent);
            }
        });
    }
}
