/*
 * Hosts the travel home list of group tickets. onCreateView creates the TravelHomeListView once,
 * then on every call resets the shared group-ticket list task mark and the item cache tied to it
 * before binding that mark to the view.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.travel.TravelHomeListView;
import com.branobex.travel.core.task.mark.GroupTicketListTaskMark;
import com.branobex.travel.ui.fragments.MBaseFragment;

public class TravelListFragment extends MBaseFragment<TravelApplication>{

    private TravelHomeListView mTravelHomeListView;

    /**
     * No parameters are needed; setting the empty bundle still makes getArguments() return a
     * bundle rather than null.
     */
    public static TravelListFragment newInstance() {
        Bundle bundle = new Bundle();
        TravelListFragment fragment = new TravelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mTravelHomeListView == null) {
            mTravelHomeListView = new TravelHomeListView(mHostActivity);
        }
        GroupTicketListTaskMark groupTicketListTaskMark = imContext.getTravelModule().getTaskMarkPool().getGroupTicketListTaskMark();
        // reset the task mark and its cache so the list loads from scratch
        groupTicketListTaskMark.reinitTaskMark();
        // This reset uses the same mark instance that was just reinitialised, and it runs before
        // initLoadableView, so the view is bound only after both the mark and its cache entry are
        // reset.
        imContext.getTravelModule().getGroupTicketItemCache().reinitCacheInfo(groupTicketListTaskMark);
        mTravelHomeListView.initLoadableView(groupTicketListTaskMark);
        return mTravelHomeListView;
    }
}
