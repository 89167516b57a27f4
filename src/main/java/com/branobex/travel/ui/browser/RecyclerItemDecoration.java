/*
 * Supplies one fixed spacing, set through setPadding, that RecyclerView adds around every item
 * view.
 */
package com.branobex.travel.ui.browser;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every item the same space on each side.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The four offsets are pixels and start at zero, so a decoration that was never configured
     * adds no space.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;

    public void setPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
