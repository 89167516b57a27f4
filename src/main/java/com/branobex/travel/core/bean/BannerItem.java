package com.branobex.travel.core.bean;

/**
 * Banner entry; the image url comes on top of the browse fields of ABroswerItem.
 */
public class BannerItem extends ABroswerItem {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
