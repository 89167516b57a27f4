package com.branobex.travel.ui.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Loadable list on an AdapterView (list or grid) with optional views above and below it. The next page is
 * asked for when the list is scrolled to its end, until the mark reports the load has ended.
 */
public abstract class LoadableList<A extends AMApplication> extends LoadableView<A>
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    protected AdapterView adapterView;
    private BaseAdapter adapter;

    public LoadableList(Context context) {
        super(context);
    }

    public LoadableList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract AdapterView createAdapterView();

    protected abstract BaseAdapter createAdapter();

    /**
     * Requests the data of the mark (its next page for a paged mark).
     */
    protected abstract void handleLoadNewItems(ATaskMark taskMark);

    /**
     * A view above the list; none by default.
     */
    protected View createTopView(Context context) {
        return null;
    }

    /**
     * A bar shown under the list; none by default.
     */
    protected View createBottomView(Context context) {
        return null;
    }

    @Override
    protected View createContentView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        View topView = createTopView(getContext());
        if (topView != null) {
            layout.addView(topView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        adapterView = createAdapterView();
        adapter = createAdapter();
        adapterView.setAdapter(adapter);
        adapterView.setOnItemClickListener(this);
        adapterView.setOnItemLongClickListener(this);
        if (adapterView instanceof AbsListView) {
            ((AbsListView) adapterView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                    if (totalCount > 0 && first + visibleCount >= totalCount) {
                        tryQueryNewItems(false, ATaskMark.TYPE_DEFAULT);
                    }
                }
            });
        }
        layout.addView(adapterView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        View bottomView = createBottomView(getContext());
        if (bottomView != null) {
            layout.addView(bottomView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    @Override
    protected void tryQueryNewItems(int taskType) {
        tryQueryNewItems(true, taskType);
    }

    /**
     * Asks for more unless the mark has loaded everything (a request for a mark that is loading
     * now only takes that load over). showLoading puts
     * the loading view up while the list is still empty; taskType TYPE_REFRESH marks the request
     * as a refresh.
     */
    protected void tryQueryNewItems(boolean showLoading, int taskType) {
        if (mTaskMark == null || mTaskMark.isLoadEnd()) {
            return;
        }
        if (taskType == ATaskMark.TYPE_REFRESH) {
            mTaskMark.setTaskType(taskType);
        }
        if (showLoading) {
            showLoadingView();
        }
        handleLoadNewItems(mTaskMark);
    }

    @Override
    public boolean isLoadDataEmpty() {
        return adapter == null || adapter.isEmpty();
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.notifyDataSetChanged();
    }

    /**
     * Refreshes on the next frame, after a layout change such as a new column count.
     */
    protected void notifyDataSetChangedDelay() {
        post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }
}
