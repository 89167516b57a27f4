/*
 * Builds a new endless Y-axis rotation on each attach, then cancels and drops it on detach, so no
 * animator outlives the view's time in a window.
 */
package com.branobex.travel.app.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * ImageView that keeps turning round its vertical axis while it is attached to a window, used as
 * the loading logo.
 */
public class FlippingImageView extends ImageView {
    private ObjectAnimator animator;

    public FlippingImageView(Context context) {
        super(context);
    }

    public FlippingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ObjectAnimator.ofFloat(this, "rotationY", 0f, 360f);
        // One full 360-degree turn every 1200 ms, at constant speed because of the linear
        // interpolator.
        animator.setDuration(1200);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Cancel leaves rotationY where it stopped; the next attach starts again from 0.
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
