package com.branobex.travel.app.swipeback;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe-back pane of app.base.BaseActivity: support-v4's SlidingPaneLayout under the name the
 * swipeback package uses. Its PanelSlideListener, isOpen, canScroll and the shadow and fade
 * setters are the support class's own.
 */
public class SlidingPaneLayout extends android.support.v4.widget.SlidingPaneLayout {

    public SlidingPaneLayout(Context context) {
        this(context, null);
    }

    public SlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
