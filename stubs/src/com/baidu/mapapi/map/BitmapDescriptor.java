// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker / info window image, from a resource or a view.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.BMapManager;

public class BitmapDescriptor {
    private final int resId;
    private Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    /** A resource image is decoded on first use with the context given to SDKInitializer. */
    public Bitmap getBitmap() {
        if (bitmap == null) bitmap = BitmapFactory.decodeResource(BMapManager.getContext().getResources(), resId);
        return bitmap;
    }
}
