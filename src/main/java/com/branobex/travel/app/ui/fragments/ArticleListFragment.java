/*
 * Shows a pull-to-refresh paged list of travel articles for one integer type passed in the
 * fragment arguments. newInstance stores the type and onCreate reads it back. getContentView
 * builds the list view once, then clears the cached items for that type's task mark and resets the
 * mark. fetchData then binds the list to the same pooled mark, so loading starts without items
 * left from an earlier view.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.branobex.travel.app.ui.travel.ArticleListView;
import com.branobex.travel.core.task.mark.TravelArticleListTaskMark;

public class ArticleListFragment extends PullPagerFragment {

    private ArticleListView articleListView;

    private int type;

    public static ArticleListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("car_type", type);
        ArticleListFragment fragment = new ArticleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the type that newInstance stored under "car_type"; -49 is used when the key is
        // absent.
        type = getArguments().getInt("car_type", -49);
    }

    @Override
    protected View getContentView() {
        // The view is created on the first call only and reused when getContentView runs again.
        if (articleListView == null) {
            articleListView = new ArticleListView(mHostActivity, getSwiperefreshLayout());
        }
        TravelArticleListTaskMark travelArticleListTaskMark = imContext.getTravelModule().getTaskMarkPool().getTravelArticleTaskMark(type);
        // Cache info and the item index are cleared and the mark is reinitialized before the view
        // is returned, so a recreated view pages from the start.
        imContext.getTravelModule().getTravelArticleItemCache().reinitCacheInfo(travelArticleListTaskMark);
        imContext.getTravelModule().getTravelArticleItemCache().deleteItemInfoIndexFromCache(travelArticleListTaskMark);
        travelArticleListTaskMark.reinitTaskMark();
        return articleListView;
    }

    @Override
    public void fetchData() {
        TravelArticleListTaskMark travelArticleListTaskMark = imContext.getTravelModule().getTaskMarkPool().getTravelArticleTaskMark(type);
        // Uses articleListView as set by getContentView, so that method must have run first.
        articleListView.initLoadableView(travelArticleListTaskMark);
    }

    @Override
    protected void handleRefresh() {
        articleListView.handleRefreshLoadItem();
    }
}
