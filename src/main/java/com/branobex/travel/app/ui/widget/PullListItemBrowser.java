package com.branobex.travel.app.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.ListItemBrowser;

/**
 * ListView twin of PullRecyclerItemListBrowser: the outside SwipeRefreshLayout pulls only while
 * the list is at its very top, a result stops its spinner, and the empty view is a text
 * (id empty_view_text) that subclasses may reword.
 */
public abstract class PullListItemBrowser extends ListItemBrowser<TravelApplication> {
    private SwipeRefreshLayout swipeRefreshLayout;

    public PullListItemBrowser(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context);
        this.swipeRefreshLayout = swipeRefreshLayout;
        // The refresh layout's own child is the frame around the list, which never scrolls, so
        // it asks the list instead: pulling refreshes only while the list is at its very top.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
                @Override
                public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                    return adapterView != null && adapterView.canScrollVertically(-1);
                }
            });
        }
    }

    /**
     * Created from XML there is no refresh layout, so all refresh handling is skipped.
     */
    public PullListItemBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createEmptyView() {
        TextView emptyText = new TextView(getContext());
        emptyText.setId(R.id.empty_view_text);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setText(R.string.pull_list_empty);
        return emptyText;
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        // The spinner stops before super handles the result, whether the task succeeded or failed.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        super.receiveResult(taskMark, exception, trackerResult);
    }
}
