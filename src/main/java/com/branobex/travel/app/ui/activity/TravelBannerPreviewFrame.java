/*
 * Turns the banner list passed in the intent into the image URL list the photo pager shows, in
 * list order, and supplies the page to open first.
 */
package com.branobex.travel.app.ui.activity;

import com.branobex.travel.core.bean.TravelBannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the travel banner images ("banner_item_list"), opened at the tapped
 * banner ("banner_item_position").
 */
public class TravelBannerPreviewFrame extends PhotoPreviewFrame {

    @Override
    protected List<String> getPhotoUrlList() {
        List<TravelBannerItem> bannerItemList = (List<TravelBannerItem>) getIntent().getSerializableExtra("banner_item_list");
        List<String> urlList = new ArrayList<String>();
        // A missing extra gives an empty list, not null.
        if (bannerItemList != null) {
            for (TravelBannerItem bannerItem : bannerItemList) {
                urlList.add(bannerItem.getImgUrl());
            }
        }
        return urlList;
    }

    @Override
    protected int getStartPosition() {
        // Without the extra the pager opens at the first image.
        return getIntent().getIntExtra("banner_item_position", 0);
    }
}
