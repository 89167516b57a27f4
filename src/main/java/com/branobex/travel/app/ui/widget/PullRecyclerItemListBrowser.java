/*
 * RecyclerView browser that works with an outside SwipeRefreshLayout. A scroll listener enables
 * pull-to-refresh only while the list sits at its very top. When any result arrives, the refresh
 * spinner is stopped before the result goes to the superclass. The XML constructor leaves the
 * refresh layout null, which turns off both behaviours.
 */
package com.branobex.travel.app.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.RecyclerViewItemBrowser;

public abstract class PullRecyclerItemListBrowser extends RecyclerViewItemBrowser<TravelApplication> {
    private SwipeRefreshLayout swipeRefreshLayout;

    public PullRecyclerItemListBrowser(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context);

        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public PullRecyclerItemListBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setRecyclerViewParameters(RecyclerView recyclerView) {
        super.setRecyclerViewParameters(recyclerView);

        // With zero padding, the top check below compares the first child's decorated top against
        // 0.
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // created from XML: no refresh layout to toggle
                if (swipeRefreshLayout == null) {
                    return;
                }

                View firstChild = recyclerView.getChildAt(0);
                // Layout managers other than LinearLayoutManager report 0 here, so only the first
                // child's position decides for them.
                int firstVisiblePos = getFirstVisiblePosition();

                // pull-to-refresh only when the list is scrolled to its very top
                if ((firstChild != null) && (firstVisiblePos == 0) && layoutManager.getDecoratedTop(firstChild) == recyclerView.getPaddingTop()) {
                    swipeRefreshLayout.setEnabled(true);
                }else{
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    private int getFirstVisiblePosition() {
        int firstVisiblePos = 0;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisiblePos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        return firstVisiblePos;
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        // The spinner is stopped for every result, success or failure, before the superclass
        // handles it.
        if ((swipeRefreshLayout != null) && (swipeRefreshLayout.isRefreshing())) {
            swipeRefreshLayout.setRefreshing(false);
        }

        super.receiveResult(taskMark, exception, trackerResult);
    }
}
