/*
 * Shows one BreakFast as a row the user can buy from: initView inflates the row and binds its
 * views, then refreshView fills them from mData and attaches handlers. Changing the quantity
 * writes it back into mData and posts a BreakFastBuyChangeEvent on the default RxBus so
 * subscribers can react. Tapping the image opens WebViewActivity on the item's detail URL.
 * refreshView must run after initView, because it dereferences the bound fields.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.bean.BreakFast;
import com.branobex.travel.app.event.BreakFastBuyChangeEvent;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.NumberSelectedView;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

public class BreakFastHolder extends BaseHolder<BreakFast> {

    @Bind(R.id.iv_icon)
    NetImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView     tvName;
    @Bind(R.id.tv_price)
    TextView     tvPrice;
    @Bind(R.id.tv_detail)
    TextView     tvDetail;
    @Bind(R.id.numberSelected)
    NumberSelectedView numberSelected;

    public BreakFastHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View initView() {
        // Inflating with parent but attachToRoot false gives the row its parent's layout params
        // without adding it to parent here.
        View inflate = LayoutInflater.from(context).inflate(R.layout.listitem_wt_breakfast, parent,
                false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void refreshView() {
        FrescoLoader.with(context)
                .load(mData.getTitleImg())
                .into(ivIcon);
        tvName.setText(mData.getName());
        // Money is held in hundredths, so dividing by 100f and formatting to two decimals turns
        // 1250 into ￥12.50.
        tvPrice.setText(String.format("￥%.2f", mData.getMoney() / 100f));
        tvDetail.setText(mData.getIntro());
        numberSelected.setNumber(mData.getBuyCount());

        // A new listener replaces the previous one on every refresh. It reads the mData field when
        // fired, so it updates whichever item the holder holds at that moment.
        numberSelected.setOnNumberChangeListener(new NumberSelectedView.OnNumberChangeListener() {
            @Override
            public void onChange(NumberSelectedView view, int number) {
                mData.setBuyCount(number);
                RxBus.getDefault().post(new BreakFastBuyChangeEvent(mData));
            }
        });

        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from mData at click time, not when the listener was created.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "早餐详情");
                intent.putExtra("url", mData.getDetailUrl());
                context.startActivity(intent);
            }
        });
    }
}
