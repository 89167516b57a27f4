/*
 * Detaches a view from its ViewGroup parent so it can be added elsewhere; a null or parentless
 * view is left alone.
 */
package com.branobex.travel.app.util;

import android.view.View;
import android.view.ViewGroup;

/** View helpers. */
public class ViewUtils {
    public static void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
