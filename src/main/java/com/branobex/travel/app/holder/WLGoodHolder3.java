/*
 * Shows one exhibition goods entry as a fixed-height list row with image, name, introduction and
 * price. Tapping anywhere on the row opens the goods detail screen. initView inflates the row and
 * binds its views. refreshView fills them from mData and sets the tap handler. Unlike the collect
 * row, this row has no swipe, selection, delete or bus traffic.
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
import com.branobex.travel.app.bean.ExhibitionDetail;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

public class WLGoodHolder3 extends BaseHolder<ExhibitionDetail.ListEntity> {
    @Bind(R.id.iv_good_image)
    NetImageView ivGoodImage;
    @Bind(R.id.tv_good_name)
    TextView     tvGoodName;
    @Bind(R.id.tv_good_detail)
    TextView   tvGoodDetail;
    @Bind(R.id.tv_good_price)
    TextView   tvGoodPrice;

    public WLGoodHolder3(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        // The parent is null, so XML root params are ignored and the next line sets full width and
        // a 96dp height.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_wl_good, null);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIUtils.dip2px(96)));
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        // The image comes from getTitleImg, requested at 96x96 with a default background
        // placeholder.
        FrescoLoader.with(context).load(mData.getTitleImg()).resize(96, 96).placeHolder(new DefaultBgDrawable()).into(ivGoodImage);
        tvGoodName.setText(mData.getName());
        tvGoodDetail.setText(mData.getIntroduce());
        // Same price rule as the collect row but with no space, so 1250 becomes "￥12.50".
        tvGoodPrice.setText(String.format("￥%.2f", (float) mData.getStartPrice() / 100));
        // The handler is set on the whole root view and reads mData at tap time. It passes getId
        // under the same extra key that the collect row fills from getDataId.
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
