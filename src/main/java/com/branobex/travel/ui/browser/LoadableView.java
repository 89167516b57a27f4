package com.branobex.travel.ui.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.view.CommonInfoView;
import com.branobex.travel.ui.web.StatusView;

/**
 * A view that loads its data for a task mark. initLoadableView(mark) builds the views once
 * (content, optional empty view, status view) and, unless the mark has already loaded, starts
 * tryQueryNewItems. Results come back to receiveResult: a successful one refreshes the content
 * through notifyDataSetChanged, which shows the content or, when isLoadDataEmpty, the empty view;
 * a failed one on an empty view shows the error, and a tap on it loads again.
 */
public abstract class LoadableView<A extends AMApplication> extends CommonInfoView<A>
        implements IResultReceiver {

    protected ATaskMark mTaskMark;

    private View contentView;
    private View emptyView;
    private StatusView statusView;

    public LoadableView(Context context) {
        super(context);
    }

    public LoadableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract View createContentView();

    public abstract boolean isLoadDataEmpty();

    protected abstract void tryQueryNewItems(int taskType);

    /**
     * Shown instead of the content when a load leaves no data; null keeps the content.
     */
    protected View createEmptyView() {
        return null;
    }

    protected StatusView createStatusView(Context context) {
        return new StatusView(context);
    }

    public ATaskMark getTaskMark() {
        return mTaskMark;
    }

    /**
     * Builds the child views; the content fills this view, the others lie on top of it.
     */
    protected void initView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        contentView = createContentView();
        frame.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = createEmptyView();
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
            frame.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        statusView = createStatusView(context);
        if (statusView != null) {
            statusView.setVisibility(GONE);
            statusView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingView();
                    tryQueryNewItems(ATaskMark.TYPE_DEFAULT);
                }
            });
            frame.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Switches this view to the given mark (a view can be pointed at another mark later).
     */
    public void initLoadableView(ATaskMark taskMark) {
        mTaskMark = taskMark;
        initLoadableView();
    }

    /**
     * Shows what the mark already holds, or starts loading it.
     */
    public void initLoadableView() {
        if (contentView == null) {
            initView(getContext());
        }
        if (mTaskMark == null) {
            notifyDataSetChanged();   // no mark: the data was handed in, show it
            return;
        }
        if (mTaskMark.getTaskStatus() == ATaskMark.HANDLE_OVER) {
            notifyDataSetChanged();
        } else {
            showLoadingView();
            tryQueryNewItems(ATaskMark.TYPE_DEFAULT);
        }
    }

    /**
     * Loads the mark again from the start; the data shown stays until the new result arrives.
     */
    public void handleRefreshLoadItem() {
        if (mTaskMark == null) {
            return;
        }
        mTaskMark.reinitTaskMark();
        mTaskMark.setTaskType(ATaskMark.TYPE_REFRESH);
        if (contentView == null || isLoadDataEmpty()) {
            showLoadingView();
        }
        tryQueryNewItems(ATaskMark.TYPE_REFRESH);
    }

    /**
     * Shows the content, or the empty view when there is no data and one exists.
     */
    public void notifyDataSetChanged() {
        if (contentView == null) {
            return;
        }
        boolean empty = emptyView != null && isLoadDataEmpty();
        contentView.setVisibility(empty ? GONE : VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object result) {
        if (taskMark != mTaskMark || contentView == null) {
            return;
        }
        if (taskMark.getTaskStatus() == ATaskMark.HANDLE_OVER) {
            notifyDataSetChanged();
        } else if (statusView != null && isLoadDataEmpty()) {
            // A failure with data on screen leaves it as it is, so the next scroll can retry.
            contentView.setVisibility(GONE);
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
            statusView.setVisibility(VISIBLE);
            statusView.showError(exception != null ? exception.getExMessage() : null);
        }
    }

    /**
     * Puts the loading view up, only while there is nothing else to show.
     */
    protected void showLoadingView() {
        if (statusView != null && contentView != null && isLoadDataEmpty()) {
            statusView.setVisibility(VISIBLE);
            statusView.showLoading();
        }
    }
}
