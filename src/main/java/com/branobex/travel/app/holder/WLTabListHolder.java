/*
 * Shows one article as a list row with image, title and memo, and opens it in WebViewActivity when
 * tapped. initView inflates and binds the row. refreshView fills it from mData and sets the tap
 * handler on the root view.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.bean.Article;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

public class WLTabListHolder extends BaseHolder<Article> {
    @Bind(R.id.iv_image)
    NetImageView ivImage;
    @Bind(R.id.tv_name)
    TextView     tvName;
    @Bind(R.id.tv_detail)
    TextView     tvDetail;

    public WLTabListHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        // Unlike the goods rows, no fixed layout params are set after inflating with a null
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_wl_hotel, null);
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void refreshView() {
        // The image is requested at 80x80, with a default background placeholder until it loads.
        FrescoLoader.with(context).placeHolder(new DefaultBgDrawable()).resize(80, 80).load(mData.getTitleImg()).into(ivImage);
        tvName.setText(mData.getTitle());
        tvDetail.setText(mData.getMemo());
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web screen receives the article's title and url as extras, read from mData
                // at tap time.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", mData.getTitle());
                intent.putExtra("url", mData.getUrl());
                context.startActivity(intent);
            }
        });
    }
}
