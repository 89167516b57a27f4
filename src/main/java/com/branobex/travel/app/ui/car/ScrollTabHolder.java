/*
 * A contract for scroll tabs to set a scroll offset and to report list scroll events together with
 * the position of the page they come from.
 */
package com.branobex.travel.app.ui.car;

import android.widget.AbsListView;

public interface ScrollTabHolder {
    void adjustScroll(int scrollHeight);
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);
}
