/*
 * Listens to every global layout of the given content view. When the bottom of the window's
 * visible frame changes, it sets the view's height to that value and requests a new layout, so the
 * view shrinks when the keyboard opens and grows back when it closes.
 */
package com.branobex.travel.app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Resizes the content view to the visible area so the soft keyboard does not cover input fields. */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private final ViewGroup.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(View content) {
        // The registered listener keeps the instance alive, so the caller need not hold it.
        if (content != null) new AndroidBug5497Workaround(content);
    }

    private AndroidBug5497Workaround(View content) {
        mChildOfContent = content;
        frameLayoutParams = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // Comparing with the last applied height stops the requestLayout below from triggering
        // endless layouts. The first positive value always applies, because the previous height
        // starts at 0.
        if (usableHeightNow != usableHeightPrevious && usableHeightNow > 0 && frameLayoutParams != null) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
