/*
 * RecyclerView row that shows one exhibition service and opens its detail screen on tap. The
 * constructor takes the inflated item view, keeps its context and binds the fields with
 * ButterKnife. refreshView is then called with each item to load the image and set the texts and
 * click handler.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.travel.WLExhibitionServiceDetailActivity;
import com.branobex.travel.app.bean.ExhibitionService;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

/**
 * This holder extends RecyclerView.ViewHolder rather than BaseHolder, so the item data is passed
 * into refreshView instead of being held in mData.
 */
public class WLExhibitionServiceHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_image)
    NetImageView ivImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.tv_time)
    TextView tvTime;
    private Context context;

    public WLExhibitionServiceHolder(View glanceView) {
        super(glanceView);
        // The context of the item view is kept for loading images and starting activities.
        context=glanceView.getContext();
        ButterKnife.bind(this, glanceView);

    }

    public void refreshView(final ExhibitionService mData) {
        // The title image is requested at 80×80, with a DefaultBgDrawable shown until it arrives.
        FrescoLoader.with(context).placeHolder(new DefaultBgDrawable()).resize(80,80).load(mData.getTitleImg()).into(ivImage);
        tvName.setText(mData.getTitle());
        tvDetail.setText(mData.getIntro());
        // The listener is reset on every bind and captures the final mData argument, so a tap
        // sends the id of the item bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, WLExhibitionServiceDetailActivity.class);
                intent.putExtra("id",mData.getId());
                context.startActivity(intent);
            }
        });
    }
}
