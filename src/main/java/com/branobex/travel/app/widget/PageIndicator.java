/*
 * Shows a row of small dot views for a pager, with one dot highlighted. setCount rebuilds the
 * dots, and setCurrentPosition moves the highlight by swapping background drawables. The selected
 * index is kept across rebuilds. Colors set through the setters apply only to dots drawn
 * afterwards.
 */
package com.branobex.travel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branobex.travel.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * view pager 指示器
 */

public class PageIndicator extends LinearLayout {
    private int count, currentPosition, default_item_width, default_magin;
    private List<View> itemList;
    private int Default_Color = R.drawable.indicator_default;
    private int Default_Select_Color = R.drawable.indicator_select;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        default_magin = dip2px(5);
        // Dots are square, 5dp on each side, with a 5dp gap equal to the dot size.
        default_item_width = default_magin;
        itemList = new ArrayList<>();
        setOrientation(HORIZONTAL);
    }

    public void setCount(int count) {
        this.count = count;
        initView();
    }

    public void setDefault_Color(int default_Color) {
        Default_Color = default_Color;
    }

    public void setDefault_Select_Color(int default_Select_Color) {
        Default_Select_Color = default_Select_Color;
    }

    /**
     * 设置当前选中的position
     */
    public void setCurrentPosition(int position) {
        // Out-of-range positions are clamped to the ends: with 4 dots, position 7 becomes 3 and
        // position -2 becomes 0.
        int tempPosition =position ;
        if(position>count-1)
            tempPosition = count-1;
        else if(position<0)
            tempPosition = 0;
        // After setCount shrinks the row, the stored index can exceed the list; this check skips
        // resetting a dot that no longer exists.
        if (currentPosition < itemList.size())
            itemList.get(currentPosition).setBackgroundResource(Default_Color);
        itemList.get(tempPosition).setBackgroundResource(Default_Select_Color);
        currentPosition = tempPosition;

    }

    private void initView() {
        removeAllViews();
        itemList.clear();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            // A rebuild highlights the previously selected index, so calling setCount again keeps
            // the selection when it is still in range.
            if (i == currentPosition) {
                iv.setBackgroundResource(Default_Select_Color);
            } else {
                iv.setBackgroundResource(Default_Color);
            }
            LayoutParams lp = new LayoutParams(default_item_width, default_item_width);
            // Only a right margin is set, so the last dot also carries a trailing 5dp gap.
            lp.setMargins(0, 0, default_magin, 0);
            iv.setLayoutParams(lp);
            addView(iv);
            itemList.add(iv);
        }
    }

    private int dip2px(float dipValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
