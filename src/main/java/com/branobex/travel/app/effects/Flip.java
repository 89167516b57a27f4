/*
 * Animates a view flipping down into place and back up by rotating it about the X axis, with the
 * pivot at the middle of its top edge, while fading its alpha. Rotation and fade are played
 * together in the animator set that BaseEffect provides.
 */
package com.branobex.travel.app.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class Flip extends BaseEffect {

    /**
     * Copied from mDuration when the object is built, so later changes to mDuration do not reach
     * these fields.
     */
    long inDuration = mDuration;
    long outDuration = mDuration;

    @Override
    protected void setInAnimation(View view) {

        ViewHelper.setPivotX(view, view.getWidth() / 2);
        ViewHelper.setPivotY(view, 0);
        // The fade lasts 1.5 times the rotation, so 300 ms of turning gives 450 ms of fade.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", -90, 0)
                        .setDuration(inDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1)
                        .setDuration(inDuration * 3 / 2));
    }

    @Override
    protected void setOutAnimation(View view) {
        ViewHelper.setPivotX(view, view.getWidth() / 2);
        ViewHelper.setPivotY(view, 0);
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", 0, -90).setDuration(
                        outDuration),

                ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(
                        outDuration * 3 / 2));

    }

    @Override
    protected long getAnimDuration(long duration) {
        return duration;
    }

}
