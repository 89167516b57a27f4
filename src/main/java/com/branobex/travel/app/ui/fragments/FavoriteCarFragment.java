/*
 * Shows favourite cars in a pull-to-refresh pager page. getContentView builds a new list on each
 * call but starts no loading itself. fetchData gets the pool's favourite task mark for argument 2,
 * reinitializes the favourite item cache for that mark and then binds the list to it, so
 * getContentView must run first. Pulls and chain messages both trigger a reload.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.branobex.travel.app.ui.user.FavoriteCarListView;
import com.branobex.travel.core.task.mark.FavoriteListTaskMark;

public class FavoriteCarFragment extends PullPagerFragment {

    private FavoriteCarListView listView;

    public static FavoriteCarFragment newInstance() {

        Bundle args = new Bundle();

        FavoriteCarFragment fragment = new FavoriteCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getContentView() {
        listView = new FavoriteCarListView(mHostActivity, getSwiperefreshLayout());
        return listView;
    }

    @Override
    protected void handleRefresh() {
        listView.handleRefreshLoadItem();
    }

    @Override
    public void handleChainMessage(Message message) {
        // Every chain message leads to a reload, regardless of its content.
        super.handleChainMessage(message);
        handleRefresh();
    }

    @Override
    public void fetchData() {
        FavoriteListTaskMark favoriteListTaskMark = imContext.getTravelModule().getTaskMarkPool().getFavoriteListTaskMark(2);
        // The cache for this mark is reinitialized before initLoadableView, so the list is bound
        // only after that reset.
        imContext.getTravelModule().getFavoriteItemCache().reinitCacheInfo(favoriteListTaskMark);
        listView.initLoadableView(favoriteListTaskMark);
    }
}
