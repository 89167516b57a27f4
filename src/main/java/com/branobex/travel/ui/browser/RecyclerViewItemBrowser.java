package com.branobex.travel.ui.browser;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.R;

/**
 * Loadable list on a RecyclerView, with an optional view above and below it. The layout manager
 * is created before the adapter, so adapters may use it. Adapters ask for the next page with
 * tryQueryNewItems(boolean, int) as their last rows are bound.
 */
public abstract class RecyclerViewItemBrowser<A extends AMApplication> extends LoadableView<A> {

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected View topView;
    protected View bottomView;
    private RecyclerView.Adapter adapter;

    public RecyclerViewItemBrowser(Context context) {
        super(context);
    }

    public RecyclerViewItemBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract RecyclerView.Adapter createAdapter();

    /**
     * Requests the data of the mark (its next page for a paged mark).
     */
    protected abstract void handleLoadNewItems(ATaskMark taskMark);

    protected View createTopView(Context context) {
        return null;
    }

    protected View createBottomView(Context context) {
        return null;
    }

    /**
     * Default spacing: the list's vertical gap under every item.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        RecyclerItemDecoration decoration = new RecyclerItemDecoration();
        decoration.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.mui__list_view_vertical));
        return decoration;
    }

    protected void setRecyclerViewParameters(RecyclerView recyclerView) {
        recyclerView.setBackgroundColor(getResources().getColor(R.color.common_background_color));
        int padding = getResources().getDimensionPixelOffset(R.dimen.mui__list_view_horizontal);
        recyclerView.setPadding(padding, 0, padding, 0);
    }

    @Override
    protected View createContentView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        topView = createTopView(getContext());
        if (topView != null) {
            layout.addView(topView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        recyclerView = new RecyclerView(getContext());
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        setRecyclerViewParameters(recyclerView);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        layout.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bottomView = createBottomView(getContext());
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
     * now only takes that load over). showLoading puts the loading view up while the list is
     * still empty; taskType TYPE_REFRESH marks the request as a refresh.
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
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.notifyDataSetChanged();
    }
}
