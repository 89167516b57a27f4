/*
 * ViewPager that forwards every event reaching onTouchEvent to an optional onSwipeTouchEvent
 * listener before the normal ViewPager handling; the trackball and intercept overrides only
 * delegate to the superclass.
 */
package com.branobex.travel.app.swipeback;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 　新增ViewPage的滑动事件传递方法，以此与SwipeBack配合
 */
public class SwipeViewPage extends ViewPager {


    public SwipeViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SwipeViewPage(Context context) {
        super(context);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return super.onTrackballEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener sees the event first, whatever the pager then does with it; with no
        // listener set this step is skipped.
        if(onSwipeTouchEvent != null){
            onSwipeTouchEvent.onSwipeTouchEventCallback(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void setSwipeTouchEvent(onSwipeTouchEvent onSwipeTouchEvent) {
        this.onSwipeTouchEvent = onSwipeTouchEvent;
    }

    /**
     * Public, so it can be set directly as well as through setSwipeTouchEvent.
     */
    public onSwipeTouchEvent onSwipeTouchEvent;

    public interface onSwipeTouchEvent{
        void onSwipeTouchEventCallback(MotionEvent ev);
    }

}
