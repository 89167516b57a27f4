/*
 * Shows the user's favorite list in a pull-to-refresh page built on PullPagerFragment. A pull, or
 * a message arriving through handleChainMessage, goes to fetchData. fetchData takes favorites task
 * mark 1, resets the favorites cache for it, and binds the list to it, so every refresh loads from
 * a cleared cache.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.branobex.travel.app.ui.user.FavoriteTravelListView;
import com.branobex.travel.core.task.mark.FavoriteListTaskMark;

public class FavoriteTravelFragment extends PullPagerFragment {


    public static FavoriteTravelFragment newInstance() {

        Bundle args = new Bundle();

        FavoriteTravelFragment fragment = new FavoriteTravelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FavoriteTravelListView listView;

    @Override
    protected View getContentView() {
        // Stored in listView because fetchData binds to it, so this must run before any refresh.
        listView = new FavoriteTravelListView(this.mHostActivity,getSwiperefreshLayout());
        return listView;
    }

    @Override
    protected void handleRefresh() {
        fetchData();
    }

    @Override
    public void handleChainMessage(Message message) {
        super.handleChainMessage(message);
        handleRefresh();
    }

    @Override
    public void fetchData() {
        FavoriteListTaskMark favoriteListTaskMark = imContext.getTravelModule().getTaskMarkPool().getFavoriteListTaskMark(1);
        // The cache is reset on every fetch, so items cached earlier for mark 1 are not shown
        // again.
        imContext.getTravelModule().getFavoriteItemCache().reinitCacheInfo(favoriteListTaskMark);
        listView.initLoadableView(favoriteListTaskMark);
    }
}
