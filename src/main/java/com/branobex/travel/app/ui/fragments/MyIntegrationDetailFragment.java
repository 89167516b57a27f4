/*
 * Shows the integration detail list inside PullFragment's pull-to-refresh frame. getContentView
 * builds the list, resets its task mark and clears the cached integration list before loading, so
 * each build starts empty. A pull refresh is passed on to the list, and refreshIntegration
 * rebuilds only its header.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.branobex.travel.app.ui.integration.MyIntegrationDetailListView;
import com.branobex.travel.core.task.mark.MyIntegrationListTaskMark;

public class MyIntegrationDetailFragment extends PullFragment {

    private MyIntegrationDetailListView detailListView;

    public static MyIntegrationDetailFragment newInstance(){
        Bundle args = new Bundle();
        MyIntegrationDetailFragment fragment = new MyIntegrationDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getContentView() {
        detailListView = new MyIntegrationDetailListView(mHostActivity, getSwiperefreshLayout());
        MyIntegrationListTaskMark taskMark =  imContext.getTravelModule().getTaskMarkPool().getMyIntegrationListTaskMark();
        // The task mark is reset and the cache cleared before initLoadableView, so the list does
        // not start from pages loaded earlier.
        taskMark.reinitTaskMark();
        imContext.getTravelModule().getTravelRawCache().clearMyIntegrationList();
        detailListView.initLoadableView(taskMark);
        imContext.getUserInfo();
        return detailListView;
    }

    /**
     * Needs getContentView to have run first; until then detailListView is null.
     */
    public void refreshIntegration(){
        detailListView.initHeaderView();
    }

    @Override
    protected void handleRefresh() {
        detailListView.handleRefreshLoadItem();
    }
}
