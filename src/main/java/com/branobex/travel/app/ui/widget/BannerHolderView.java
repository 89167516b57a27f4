/*
 * Provides the page view for a ConvenientBanner carousel: createView builds one image view with a
 * rectangular placeholder, and UpdateUI then loads the bound BannerItem's image URL into that same
 * view, so createView has to run first.
 */
package com.branobex.travel.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.branobex.travel.app.R;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.core.bean.BannerItem;

public class BannerHolderView implements Holder<BannerItem> {
    /**
     * Assigned in createView and reused by every later UpdateUI call on this holder.
     */
    private CommonDraweeView imageView;

    @Override
    public View createView(Context context) {
        imageView = new CommonDraweeView(context);

        imageView.setEmptyIconRes(R.drawable.placeholder_rectangle);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerItem data) {
        imageView.loadMediaInfo(data.getImageUrl());
    }
}
