/*
 * Pops a view in with keyframed X and Y scaling from 0.3 up to 1 that wobbles, while fading it in,
 * and fades it out with no scaling.
 */
package com.branobex.travel.app.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Jelly extends BaseEffect {

    @Override
    protected void setInAnimation(View view) {
        // The X and Y keyframes swap 0.8 and 0.9 in the middle steps, so the axes bounce out of
        // step.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 0.5f, 0.9f, 0.8f, 0.9f, 1).setDuration(
                        mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 0.5f, 0.8f, 0.9f, 0.8f, 1).setDuration(
                        mDuration),

                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2));

    }

    @Override
    protected void setOutAnimation(View view) {
        // Only alpha changes, over two thirds of mDuration, so 300 ms gives 200 ms.
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(
                mDuration * 2 / 3)

        );

    }

    @Override
    protected long getAnimDuration(long duration) {
        return duration;
    }

}
