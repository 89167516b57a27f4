/*
 * Provides the page view for a ConvenientBanner of CarBannerItem entries: createView builds one
 * image view with the default banner icon, and UpdateUI loads the item's image URL into it, so
 * createView must run first.
 */
package com.branobex.travel.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.branobex.travel.app.R;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.core.bean.CarBannerItem;

public class CarBannerHolderView implements Holder<CarBannerItem> {
    /**
     * Assigned in createView and reused by every later UpdateUI call on this holder.
     */
    private CommonDraweeView imageView;

    @Override
    public View createView(Context context) {
        imageView = new CommonDraweeView(context);

        imageView.setEmptyIconRes(R.drawable.banner_default_icon);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, CarBannerItem data) {
        imageView.loadMediaInfo(data.getImgUrl());
    }
}
