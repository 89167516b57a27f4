/*
 * Gives PhotoPreviewFrame the image URLs of the banner list from the intent and the start index;
 * the pager, label and tap-to-close come from the parent.
 */
package com.branobex.travel.app.ui.activity;

import com.branobex.travel.core.bean.CarBannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the car banner images ("banner_item_list"), opened at the tapped
 * banner ("banner_item_position").
 */
public class CarBannerPreviewFrame extends PhotoPreviewFrame {

    @Override
    protected List<String> getPhotoUrlList() {
        List<CarBannerItem> bannerItemList = (List<CarBannerItem>) getIntent().getSerializableExtra("banner_item_list");
        List<String> urlList = new ArrayList<String>();
        // Without the list extra the result is empty, which the parent shows as an empty pager
        // with a blank label.
        if (bannerItemList != null) {
            for (CarBannerItem bannerItem : bannerItemList) {
                urlList.add(bannerItem.getImgUrl());
            }
        }
        return urlList;
    }

    @Override
    protected int getStartPosition() {
        return getIntent().getIntExtra("banner_item_position", 0);
    }
}
