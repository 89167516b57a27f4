/*
 * Shows the user's bus cards in a pull-to-refresh list. Each time getContentView runs, it reuses
 * the list view if one exists, clears the cached bus card list, resets the pooled task mark and
 * binds the list to it, so loading restarts from empty. A pull, or a call to refresh, reloads
 * through the list.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.branobex.travel.app.ui.bus.BusCardList;
import com.branobex.travel.core.task.mark.BusCardListTaskMark;

public class BusCardFragment extends PullFragment {

    private BusCardList busCardList;


    public static BusCardFragment newInstance() {
        Bundle args = new Bundle();
        BusCardFragment fragment = new BusCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getContentView() {
        if (busCardList == null) {
            busCardList = new BusCardList(mHostActivity, getSwiperefreshLayout());
        }
        BusCardListTaskMark busCardListTaskMark = imContext.getTravelModule().getTaskMarkPool().getBusCardListTaskMark();
        imContext.getTravelModule().getTravelRawCache().clearBusCardList();
        busCardListTaskMark.reinitTaskMark();
        busCardList.initLoadableView(busCardListTaskMark);
        return busCardList;
    }

    /**
     * Public entry for callers outside the pull gesture; it does the same as a pull.
     */
    public void refresh() {
        handleRefresh();
    }

    @Override
    protected void handleRefresh() {
        busCardList.handleRefreshLoadItem();
    }
}
