/*
 * Shows one BreakFastShow as a read-only row: initView inflates listitem_wt_breakfast_show and
 * binds its views, then refreshView fills them from mData and makes the image open WebViewActivity
 * on the detail URL. Unlike BreakFastHolder, this row only displays the quantity, so nothing here
 * changes mData or posts events.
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
import com.branobex.travel.app.bean.BreakFastShow;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

public class BreakFastShowHolder extends BaseHolder<BreakFastShow> {

    @Bind(R.id.iv_icon)
    NetImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView     tvName;
    @Bind(R.id.tv_price)
    TextView     tvPrice;
    @Bind(R.id.tv_detail)
    TextView     tvDetail;
    @Bind(R.id.tv_count)
    TextView tvCount;

    public BreakFastShowHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View initView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.listitem_wt_breakfast_show,
                parent, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void refreshView() {
        FrescoLoader.with(context)
                .load(mData.getTitleImg())
                .into(ivIcon);
        tvName.setText(mData.getName());
        // Money is in hundredths, so 899 becomes ￥8.99.
        tvPrice.setText(String.format("￥%.2f", mData.getMoney() / 100f));
        tvDetail.setText(mData.getIntro());
        // The count is shown with an x prefix, so 3 reads x3.
        tvCount.setText("x" + mData.getCount());
        // The click listener is replaced on each refresh and reads mData when tapped, so a reused
        // holder opens the current item's page.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "早餐详情");
                intent.putExtra("url", mData.getDetailUrl());
                context.startActivity(intent);
            }
        });
    }
}
