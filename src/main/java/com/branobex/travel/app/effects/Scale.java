/*
 * Brings a view in by dropping it from half its height above while it grows from 0.3 scale. It
 * takes the view out by reversing the move while shrinking it to zero. Each direction also fades
 * alpha, and the fade lasts 1.5 times the motion.
 */
package com.branobex.travel.app.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Scale extends BaseEffect {

    @Override
    protected void setInAnimation(View view) {
        // Only scaleY overshoots to 1.1 before settling, which gives a vertical bounce. The offset
        // uses the view's current height, which is 0 before layout.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", -view.getHeight() / 2, 0)
                        .setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 0.5f, 1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 0.5f, 1f, 1.1f, 1f).setDuration(
                        mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2));

    }

    @Override
    protected void setOutAnimation(View view) {
        // Scale reaches 0 while alpha still has a third of its time left, for example 300 ms of
        // shrinking against 450 ms of fade.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, -view.getHeight() / 2).setDuration(
                        mDuration),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.5f, 0f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.5f, 0f).setDuration(
                        mDuration),

                ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(mDuration * 3 / 2));
    }

    @Override
    protected long getAnimDuration(long duration) {
        return duration;
    }
}
