/*
 * LinearLayout that imitates a ListView by creating one child view per adapter item, between
 * optional header and footer views, all laid out without scrolling. setAdapter builds the children
 * once; after that the adapter's notifyDataSetChanged reaches ChangeDataSetObserver, which either
 * rebinds the existing item views in place or, when the item count changed or a reload is forced,
 * removes every child and rebuilds. Header and footer views are kept in their own lists, so they
 * survive rebuilds and can be registered before any adapter is set. Item views are located by
 * position, so children must stay in header, items, footer order.
 */
package com.branobex.travel.ui.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This view could be used to replace the ListView
 * 这个类其实是一个 LinearLayout，模拟ListView的显示效果。
 * 这个View主要适配了listView的View回收和重用。相同的显示效果之下，避免重复创建View，以达到流畅显示的效果。
 */
public class FixedHeightMockListView extends LinearLayout {

    /**
     * The adapter whose observer is registered; null means headers and footers are only recorded,
     * not shown.
     */
    private FixHeightViewAdapter mAdapter;
    private DataSetObserver mDataSetObserver;

    /**
     * When true, every data change rebuilds all children even if the item count is unchanged.
     */
    private boolean forceReloadView = false;

    /**
     * The source of truth for headers; children are rebuilt from this list in its order on every
     * full reload.
     */
    private ArrayList<View> headViewList = new ArrayList<>();

    private ArrayList<View> footViewList = new ArrayList<>();

    public FixedHeightMockListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedHeightMockListView(Context context) {
        this(context, null);
    }

    /**
     * Items and headers without their own layout params fill the width and wrap their content
     * height.
     */
    protected LayoutParams getDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public FixHeightViewAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(FixHeightViewAdapter adapter) {
        // Detaches from the previous adapter so its later changes no longer rebuild this view.
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        // Clears headers and footers too; initView adds them back from their lists.
        removeAllViews();
        mAdapter = adapter;
        if (mAdapter != null) {
            mDataSetObserver = new ChangeDataSetObserver();
            mAdapter.registerDataSetObserver(mDataSetObserver);
            initView(adapter);
        }
    }

    public void notifyDataSetChanged() {
        FixHeightViewAdapter mAdapter = getAdapter();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initView(FixHeightViewAdapter adapter) {
        // Order matters: headers, then one view per item, then footers, matching what
        // getDataViewList assumes.
        addAllHeadView();

        int itemSize = adapter.getItemCount();
        for (int i = 0; i < itemSize; i++) {
            int viewType = adapter.getItemViewType(i);
            View view = adapter.createView(this, viewType);
            // Only views the adapter gave no layout params get the defaults; the adapter's own
            // params are kept.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(getDefaultLayoutParams());
            }
            adapter.bindView(view, i, adapter.getItem(i));
            addView(view);
        }

        addAllFootView();
    }

    public void addHeadView(View headView) {
        if (mAdapter != null) {
            // Index equals the current header count, so with two headers shown the new one goes to
            // index 2, after them and before the first item.
            addView(headView, getHeadViewCount());
        }
        // Recorded even without an adapter, so it appears when an adapter is later set.
        headViewList.add(headView);
    }

    public void removeHeadView(View headView) {
        if (mAdapter != null) {
            removeView(headView);
        }
        headViewList.remove(headView);
    }

    public void removeAllHeadView() {
        if (mAdapter != null) {
            for (View headView : headViewList) {
                removeView(headView);
            }
        }
        headViewList.clear();
    }

    public void addFootView(View footView) {
        if (mAdapter != null) {
            // Appended at the end, which is after the existing footers since they are last.
            addView(footView);
        }
        footViewList.add(footView);
    }

    public void removeFootView(View footView) {
        if (mAdapter != null) {
            removeView(footView);
        }
        footViewList.remove(footView);
    }

    public void removeAllFootView() {
        if (mAdapter != null) {
            for (View footView : footViewList) {
                removeView(footView);
            }
        }
        footViewList.clear();
    }

    public void setForceReloadView(boolean force) {
        forceReloadView = force;
    }

    public List<View> getDataViewList() {
        // refer to {@link FixedHeightMockListView#initView(FixHeightViewAdapter)}
        List<View> dataViews = new ArrayList<>();
        int childCount = getChildCount();
        int headViewCount = getHeadViewCount();
        int footViewCount = getFootViewCount();
        // Example: 8 children with 1 header and 2 footers gives 5 data views, taken from indices 1
        // to 5.
        int dataViewCount = childCount - headViewCount - footViewCount;
        for (int i = 0; i < dataViewCount; i++) {
            View view = getChildAt(headViewCount + i);
            dataViews.add(view);
        }
        return dataViews;
    }

    public int getHeadViewCount() {
        return headViewList.size();
    }

    public int getFootViewCount() {
        return footViewList.size();
    }

    private void addAllHeadView() {
        for (View view : headViewList) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = getDefaultLayoutParams();
                view.setLayoutParams(layoutParams);
            }
            addView(view);
        }
    }

    private void addAllFootView() {
        for (View view : footViewList) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = getDefaultLayoutParams();
                view.setLayoutParams(layoutParams);
            }
            addView(view);
        }
    }

    /**
     * Adapter contract: createView makes a view for a type, bindView fills it for a position, and
     * notifyDataSetChanged tells each registered observer to refresh.
     */
    public static abstract class FixHeightViewAdapter {

        private final DataSetObservable mDataSetObservable = new DataSetObservable();

        public int getItemViewType(int position) {
            // Single view type by default; the type is consulted only when views are created.
            return 0;
        }

        abstract public void bindView(View view, int position, Object itemObj);

        abstract public int getItemCount();

        abstract public View createView(ViewGroup viewGroup, int viewType);

        abstract public Object getItem(int position);

        public void registerDataSetObserver(DataSetObserver observer) {
            mDataSetObservable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            mDataSetObservable.unregisterObserver(observer);
        }

        public void notifyDataSetChanged() {
            mDataSetObservable.notifyChanged();
        }

        /**
         * Hooks called on every data change with the live header or footer list, before and after
         * the items are refreshed.
         */
        public void refreshHeadView(List<View> currentList) {
        }

        public void refreshFootView(List<View> currentList) {
        }

    }

    private class ChangeDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Item views are captured before any rebuild so their count can be compared with the
            // adapter's.
            List<View> dataViews = getDataViewList();
            mAdapter.refreshHeadView(headViewList);
            // Example: 5 item views and 7 items fail the size check, so everything is rebuilt; 5
            // views and 5 items rebind in place, reusing each view whatever getItemViewType now
            // returns, unless forceReloadView is set.
            if ((forceReloadView) || (dataViews.size() != mAdapter.getItemCount())) {
                removeAllViews();
                initView(mAdapter);
            } else {
                for (int i = 0; i < dataViews.size(); i++) {
                    // No views are created here; each existing view is filled again with the item
                    // at its position.
                    mAdapter.bindView(dataViews.get(i), i, mAdapter.getItem(i));
                }
            }
            mAdapter.refreshFootView(footViewList);
        }

    }

}
