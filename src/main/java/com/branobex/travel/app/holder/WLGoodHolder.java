/*
 * Shows one good as a list row with image, name, introduction and start price, and opens its
 * detail screen on tap. initView inflates listitem_wl_good, sets a fixed row height and binds the
 * fields. refreshView fills them from mData, so it needs initView to have run first.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.travel.WLGoodDetailActivity;
import com.branobex.travel.app.bean.WLGood;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

public class WLGoodHolder extends BaseHolder<WLGood> {
    @Bind(R.id.iv_good_image)
    NetImageView ivGoodImage;
    @Bind(R.id.tv_good_name)
    TextView tvGoodName;

    @Bind(R.id.tv_good_detail)
    TextView tvGoodDetail;

    @Bind(R.id.tv_good_price)
    TextView tvGoodPrice;

    public WLGoodHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        // Inflating with a null parent drops any layout params from the XML root, which is why the
        // next line sets them explicitly.
        View convertView = LayoutInflater.from(context).inflate(R.layout.listitem_wl_good, null);
        // The row is full width and fixed at UIUtils.dip2px(96) high.
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIUtils.dip2px(96)));
        // Binding must precede refreshView, which dereferences all four fields.
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void refreshView() {
        // The image is requested at 96×96, with a DefaultBgDrawable shown until it loads.
        FrescoLoader.with(context).load(mData.getTitleImg()).resize(96, 96).placeHolder(new DefaultBgDrawable()).into(ivGoodImage);
        tvGoodName.setText(mData.getName());
        tvGoodDetail.setText(mData.getIntroduce());
        // The start price is in hundredths: 2550 is shown as "￥25.50", always with two decimal
        // places.
        tvGoodPrice.setText(String.format("\uffe5%.2f", mData.getStartPrice() / 100f));
        // The listener reads mData when tapped, so it sends the id of the item currently bound to
        // this row.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WLGoodDetailActivity.class);
                intent.putExtra("id", mData.getId());
                context.startActivity(intent);
            }
        });
    }
}
