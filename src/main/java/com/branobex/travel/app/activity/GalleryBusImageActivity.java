package com.branobex.travel.app.activity;

/**
 * The pictures of one vehicle model (extra "data": its image URLs), opened from the vehicle list.
 * It is the gallery screen itself, starting at the first picture.
 */
public class GalleryBusImageActivity extends GalleryActivity {
}
