/*
 * A SlidingPaneLayout whose swipe handling can be switched off and can give way to scrollable
 * content. With isBlack false it neither intercepts nor consumes touches. With isMoveEable true,
 * some moves are handed to the superclass as a cancel instead of a move: those that start beyond
 * the edge slop while the pane is not open and canScroll agrees.
 */
package com.branobex.travel.app.swipeback;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 滑动返回
 */
public class SwipeSlidingPaneLayout extends SlidingPaneLayout {
    /**
     * Scaled edge slop in pixels, read once in the constructor.
     */
    private float mEdgeSlop;

    /**
     * Down position of the gesture, recorded only while isMoveEable is true.
     */
    private float mInitialMotionX;

    private float mInitialMotionY;

    /**
     * Set through setSwipeBackEnable. While it is false, both touch methods return false at once.
     */
    private boolean isBlack = true;

    private boolean isMoveEable = false;

    //构造
    public SwipeSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration config = ViewConfiguration.get(context);
        mEdgeSlop = config.getScaledEdgeSlop();
    }

    public SwipeSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public SwipeSlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //拦截touch事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isBlack) {
            return false;
        }
        if (isMoveEable) {
            switch (MotionEventCompat.getActionMasked(ev)) {
                case MotionEvent.ACTION_DOWN: {
                    mInitialMotionX = ev.getX();
                    mInitialMotionY = ev.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    //滑动
                    float x = ev.getX();
                    float y = ev.getY();
                    float dx = x - mInitialMotionX;
                    // Example: with an edge slop of 24 and a down at x=100 moving to x=160,
                    // canScroll is asked about dx 60 at (160, y).
                    if (mInitialMotionX > mEdgeSlop && !isOpen()
                            && canScroll(this, false, Math.round(dx),
                            Math.round(x), Math.round(y))) {
                        // The superclass sees a copy of this move turned into ACTION_CANCEL, and
                        // its answer is returned.
                        MotionEvent cancelEvent = MotionEvent.obtain(ev);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        return super.onInterceptTouchEvent(cancelEvent);
                    }
                    break;
                default:
                    break;
            }
        }
        if (isBlack) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    //触摸
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isBlack) {
            return false;
        }
        return super.onTouchEvent(event);
    }


    /**
     * 设置滑动返回是否可用
     * @param isEdgeOnly
     */
    public void setSwipeBackEnable(boolean isEdgeOnly) {
        this.isBlack = isEdgeOnly;
    }

    /**
     * 设置子视图可滚动时是否取消滑动返回
     * @param isEdgeOnly
     */
    public void setMoveEable(boolean isEdgeOnly) {
        this.isMoveEable = isEdgeOnly;
    }

}
