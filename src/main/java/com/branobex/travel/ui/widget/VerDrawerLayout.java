/*
 * Keeps, for each drawer child, a slide fraction from 0 to 1 in the offsets map and turns it into
 * a vertical translation, so a closed drawer sits just past its edge. openDrawer and closeDrawer
 * go through slide, which cancels any running animation of that drawer and animates from the
 * current fraction to the target. Each frame calls setOffset and the listener, and the last frame
 * calls settled. onLayout reapplies every stored fraction because the translation depends on the
 * drawer's height. Both maps are keyed by the drawer view, so a newly added child starts closed.
 */
package com.branobex.travel.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Drawer layout that slides its drawers vertically: a child with layout_gravity top comes down
 * from the top edge, one with bottom comes up from the bottom; the other children are the content.
 * Drawers are opened and closed from code; while one is open, a tap outside it closes it. The
 * lock modes have the DrawerLayout values: locked closed keeps the drawers closed, locked open
 * keeps them open.
 */
public class VerDrawerLayout extends FrameLayout {

    /**
     * These match DrawerLayout's idle and settling states; only these two are reported.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SETTLING = 2;
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;

    /**
     * The length of every slide in milliseconds, even one that starts part way.
     */
    private static final long SLIDE_DURATION = 250;

    /**
     * How far each drawer is out: 0 closed, 1 open.
     */
    private final Map<View, Float> offsets = new HashMap<View, Float>();
    /**
     * The animation currently driving each drawer, kept so that a new slide can cancel it.
     */
    private final Map<View, ValueAnimator> animators = new HashMap<View, ValueAnimator>();
    private VerDrawerListener drawerListener;
    /**
     * Read by setDrawerLockMode and by the outside-tap check; locked open stops a tap from closing
     * a drawer.
     */
    private int lockMode = LOCK_MODE_UNLOCKED;

    public VerDrawerLayout(Context context) {
        super(context);
    }

    public VerDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface VerDrawerListener {
        void onVerDrawerSlide(View drawerView, float slideOffset);

        void onVerDrawerOpened(View drawerView);

        void onVerDrawerClosed(View drawerView);

        void onVerDrawerStateChanged(int newState);
    }

    /**
     * Listener with no-op callbacks, so only the needed ones are overridden.
     */
    public static abstract class SimpleVerDrawerListener implements VerDrawerListener {
        @Override
        public void onVerDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onVerDrawerOpened(View drawerView) {
        }

        @Override
        public void onVerDrawerClosed(View drawerView) {
        }

        @Override
        public void onVerDrawerStateChanged(int newState) {
        }
    }

    public void setDrawerListener(VerDrawerListener listener) {
        this.drawerListener = listener;
    }

    /**
     * Applies the mode to every drawer child at once. Unlocked leaves each drawer where it is, and
     * non-drawer children are skipped.
     */
    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) {
                if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
                    closeDrawer(child);
                } else if (lockMode == LOCK_MODE_LOCKED_OPEN) {
                    openDrawer(child);
                }
            }
        }
    }

    public boolean isDrawerOpen(View drawerView) {
        // Uses an exact compare, so it is true only once the slide to 1 has delivered its end
        // value; a drawer still opening reports false.
        return offset(drawerView) == 1f;
    }

    public void openDrawer(View drawerView) {
        slide(drawerView, 1f);
    }

    public void closeDrawer(View drawerView) {
        slide(drawerView, 0f);
    }

    private boolean isDrawer(View child) {
        // Masks to the vertical bits. A child without gravity has -1, which masks to 0x70 and
        // matches neither TOP (0x30) nor BOTTOM (0x50), so it counts as content, as does
        // center_vertical.
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK;
        return gravity == Gravity.TOP || gravity == Gravity.BOTTOM;
    }

    private float offset(View drawerView) {
        // A drawer that was never slid has no entry and counts as closed.
        Float offset = offsets.get(drawerView);
        return offset == null ? 0f : offset;
    }

    private void slide(final View drawerView, final float target) {
        // Cancelling first stops two animations from writing the same drawer's offset.
        ValueAnimator running = animators.remove(drawerView);
        if (running != null) {
            running.cancel();
        }
        // Starting from the stored fraction makes a reversal continue from where it stopped:
        // closing at 0.4 animates from 0.4 to 0 over the full duration.
        float start = offset(drawerView);
        // Already at the target means no animation and no listener calls, so closing a closed
        // drawer is silent.
        if (start == target) {
            return;
        }
        if (drawerListener != null) {
            // Settling is reported before the first frame; idle follows in settled.
            drawerListener.onVerDrawerStateChanged(STATE_SETTLING);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(start, target);
        animator.setDuration(SLIDE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setOffset(drawerView, value);
                if (drawerListener != null) {
                    drawerListener.onVerDrawerSlide(drawerView, value);
                }
                // Only the frame that lands on the target settles. A cancelled animation never
                // reaches it, so the next slide's own settle does the reporting.
                if (value == target) {
                    settled(drawerView, target);
                }
            }
        });
        animators.put(drawerView, animator);
        animator.start();
    }

    private void settled(View drawerView, float target) {
        if (drawerListener != null) {
            // The target decides between opened and closed, and idle is reported after either.
            if (target == 1f) {
                drawerListener.onVerDrawerOpened(drawerView);
            } else {
                drawerListener.onVerDrawerClosed(drawerView);
            }
            drawerListener.onVerDrawerStateChanged(STATE_IDLE);
        }
    }

    /**
     * Places the drawer by translation; a closed drawer sits just past its edge, hidden.
     */
    private void setOffset(View drawerView, float offset) {
        offsets.put(drawerView, offset);
        // Falls back to this layout's height while the drawer is unmeasured (height 0), so a
        // closed drawer is still pushed out of sight before its first layout.
        int height = drawerView.getHeight() > 0 ? drawerView.getHeight() : getHeight();
        boolean top = (((LayoutParams) drawerView.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
        // Top drawers move up and bottom ones down by the hidden share. A bottom drawer 400 px
        // high at offset 0.25 gets translationY 300, leaving 100 px in view.
        drawerView.setTranslationY((top ? -height : height) * (1f - offset));
        // INVISIBLE rather than GONE keeps a closed drawer measured, so its real height is known
        // for the next slide, while it draws nothing.
        drawerView.setVisibility(offset > 0f ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super places each child by its gravity; the stored fractions are applied on top, since a
        // new height changes the translation.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) {
                setOffset(child, offset(child));
            }
        }
    }

    /**
     * A touch outside an open drawer closes it and goes no further.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked. An offset above 0 makes a drawer still sliding
        // count as open.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (lockMode != LOCK_MODE_LOCKED_OPEN && isDrawer(child) && offset(child) > 0f && !isInside(child, ev)) {
                    closeDrawer(child);
                    // Returning true takes the rest of the gesture from the children; only the
                    // first matching drawer closes per tap.
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isInside(View child, MotionEvent ev) {
        // Undoes the translation so the touch is compared with the layout bounds. For a top drawer
        // laid out at 0..300 and half open (translation -150), a touch at y 100 maps to 250 and is
        // inside, while y 200 maps to 350 and is outside.
        float y = ev.getY() - child.getTranslationY();
        return ev.getX() >= child.getLeft() && ev.getX() < child.getRight() && y >= child.getTop() && y < child.getBottom();
    }
}
