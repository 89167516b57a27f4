/*
 * Builds five padded ImageViews in a horizontal row. Each star's click listener captures its
 * 1-based position and, while canEdit is true, passes it to setCountSelected. setCountSelected
 * clamps the count and calls refresh, which swaps each star between the platform's on and off star
 * drawables. refresh relies on the stars being this layout's first five children.
 */
package com.branobex.travel.app.widget.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars. Tapping a star selects it and every star before it, unless editing is off;
 * getCountSelected returns how many are selected (0 = not graded yet).
 */
public class XLHRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    /**
     * Number of lit stars, 0–5; it starts at 0.
     */
    private int countSelected;
    /**
     * Checked at tap time, so setCanEdit(false) blocks taps while setCountSelected still works
     * from code.
     */
    private boolean canEdit = true;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Copied into a final per-iteration value so that each listener keeps its own number;
            // the second star selects 2.
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setPadding(pad, pad, pad, pad);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canEdit) {
                        setCountSelected(count);
                    }
                }
            });
            addView(star);
        }
        // Paints every star off before any selection is made.
        refresh();
    }

    public void setCountSelected(int count) {
        // Clamps the count, so 7 lights five stars and -1 lights none.
        countSelected = Math.max(0, Math.min(STAR_COUNT, count));
        refresh();
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    private void refresh() {
        // Star i is lit when i < countSelected; a count of 3 lights indices 0, 1 and 2.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < countSelected
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
