/*
 * Grows a view in from half size, with a 1.1 overshoot, while raising alpha from 0.2, and fades it
 * out with no scaling. Every part of each direction runs for mDuration.
 */
package com.branobex.travel.app.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class ScaleIn extends BaseEffect {

    @Override
    protected void setInAnimation(View view) {
        // Alpha starts at 0.2 rather than 0, so the view is faintly visible on the first frame.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f, 1.1f, 1f).setDuration(
                        mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f, 1.1f, 1f).setDuration(
                        mDuration),

                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1).setDuration(mDuration)

        );

    }

    @Override
    protected void setOutAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(mDuration));

    }

    @Override
    protected long getAnimDuration(long duration) {
        return duration;
    }
}
