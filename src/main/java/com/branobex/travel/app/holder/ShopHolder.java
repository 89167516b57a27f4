/*
 * Shows one shop as a full-width banner image in a list, and opens the shop's page in
 * WebViewActivity when the banner is tapped. initView creates a NetImageView with a default
 * background. refreshView loads the image URL into that view through FrescoLoader and attaches the
 * click handler.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.blankj.utilcode.util.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.bean.ShopBean;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

public class ShopHolder extends BaseHolder<ShopBean> {
    public ShopHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        NetImageView imageView = new NetImageView(context);
        // The height follows the screen width divided by 2.5, so a 1080 px wide screen gives rows
        // 432 px high.
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getScreenWidth() / 2.5F)));
        imageView.setBackgroundDrawable(new DefaultBgDrawable());
        return imageView;
    }

    @Override
    public void refreshView() {
        // The cast assumes that the root view is the NetImageView returned by initView.
        FrescoLoader.with(context).load(mData.getImg()).into((SimpleDraweeView) mRootView);
        // A new listener replaces the old one on every refresh. It reads mData when the tap
        // happens, so it always opens the item currently bound to this row.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The page title is a fixed string, the same for every shop; only the URL comes
                // from the item.
                intent.putExtra("title", "示例购物中心");
                intent.putExtra("url", mData.getUrl());
                context.startActivity(intent);
            }
        });
    }
}
