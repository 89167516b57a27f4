/*
 * Base for dialog animations: in and out first set the view's pivot to its centre, then let the
 * subclass fill mAnimatorSet, then start it. setDuration passes the requested time through the
 * subclass's getAnimDuration, so a subclass can adjust it before it is stored.
 */
package com.branobex.travel.app.effects;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/** A dialog enter/leave animation built by the subclass on one nineoldandroids AnimatorSet. */
public abstract class BaseEffect {
    private static final int DURATION = 700;

    protected long mDuration = DURATION;
    public AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setInAnimation(View view);

    protected abstract void setOutAnimation(View view);

    protected abstract long getAnimDuration(long duration);

    public void in(View view) {
        reset(view);
        setInAnimation(view);
        mAnimatorSet.start();
    }

    public void out(View view) {
        reset(view);
        setOutAnimation(view);
        mAnimatorSet.start();
    }

    /** Puts the view back to its plain state before an animation. */
    public void reset(View view) {
        // Uses the measured size, so before the view is measured both values are zero and the
        // pivot sits at the top-left corner.
        ViewHelper.setPivotX(view, view.getMeasuredWidth() / 2.0f);
        ViewHelper.setPivotY(view, view.getMeasuredHeight() / 2.0f);
    }

    public void setDuration(long duration) {
        this.mDuration = getAnimDuration(duration);
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }
}
