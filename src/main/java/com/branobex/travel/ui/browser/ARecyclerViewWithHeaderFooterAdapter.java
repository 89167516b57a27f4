/*
 * Wraps another RecyclerView adapter and shows a list of header views before its items and a list
 * of footer views after them, in one position space. With H headers and N items, positions 0 to
 * H-1 are headers, H to H+N-1 are the wrapped items shifted by H, and the rest are footers.
 * Headers and footers share one view type and holder, an empty FrameLayout that receives the right
 * view at bind time. The layout manager is inspected when it is set, so that grid and staggered
 * grid layouts give headers and footers a whole row.
 */
package com.branobex.travel.ui.browser;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class ARecyclerViewWithHeaderFooterAdapter extends RecyclerView.Adapter {

    /**
     * Reserved view types for header and footer rows; getItemViewType throws if the wrapped
     * adapter returns either of them.
     */
    public static final int TYPE_HEADER_VIEW = 1001;
    public static final int TYPE_FOOTER_VIEW = 1002;
    public static final int TYPE_MANAGER_OTHER = 0;
    public static final int TYPE_MANAGER_LINEAR = 1;
    public static final int TYPE_MANAGER_GRID = 2;
    public static final int TYPE_MANAGER_STAGGERED_GRID = 3;

    private List<View> mHeadersView = new ArrayList<>();
    private List <View> mFootersView = new ArrayList<>();


    private RecyclerView.Adapter mAdapter;

    private RecyclerView.LayoutManager mManager;
    private int mManagerType;

    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup =
            new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getGridSpan(position);
                }
            };

    public ARecyclerViewWithHeaderFooterAdapter(RecyclerView.LayoutManager mLayoutManager,
                                                RecyclerView.Adapter adapter) {
        setLayoutManager(mLayoutManager);
        mAdapter = adapter;
    }

    public void setLayoutManager(RecyclerView.LayoutManager mLayoutManager) {
        setManager(mLayoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mManager;
    }

    private void setManager(RecyclerView.LayoutManager mLayoutManager) {
        mManager = mLayoutManager;
        // Grid must be tested before linear because GridLayoutManager is a subclass of
        // LinearLayoutManager; the span lookup installed here makes header and footer rows span
        // the full width.
        if (mManager instanceof GridLayoutManager) {
            mManagerType = TYPE_MANAGER_GRID;
            ((GridLayoutManager) mManager).setSpanSizeLookup(mSpanSizeLookup);
        } else if (mManager instanceof LinearLayoutManager) {
            mManagerType = TYPE_MANAGER_LINEAR;
        } else if (mManager instanceof StaggeredGridLayoutManager) {
            mManagerType = TYPE_MANAGER_STAGGERED_GRID;
            ((StaggeredGridLayoutManager) mManager)
                    .setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        }else {
            mManagerType = TYPE_MANAGER_OTHER;
        }
    }

    /**
     * Example: 2 headers, 5 items, 1 footer and a 3-span grid give span 3 to positions 0, 1 and 7,
     * and span 1 to positions 2 to 6.
     */
    public int getGridSpan(int position) {
        return (isHeader(position) || isFooter(position)) ? getSpanCount() : 1;
    }

    /**
     * Linear and other managers have no spans, so 1 is returned for them.
     */
    private int getSpanCount() {
        int spanCount = 1;
        if (mManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) mManager).getSpanCount();
        } else if (mManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) mManager).getSpanCount();
        }
        return spanCount;
    }

    private boolean isHeader(int position) {
        return position < mHeadersView.size();
    }

    private boolean isFooter(int position) {
        return position >= mHeadersView.size() + mAdapter.getItemCount();
    }


    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (isHeader(position)) {
            viewType = TYPE_HEADER_VIEW;
        } else if (isFooter(position)) {
            viewType = TYPE_FOOTER_VIEW;
        } else {
            // Example: with 2 headers, position 3 asks the wrapped adapter for the type of its
            // item 1.
            viewType = mAdapter.getItemViewType(position - mHeadersView.size());
            if (viewType == TYPE_HEADER_VIEW || viewType == TYPE_FOOTER_VIEW) {
                throw new IllegalArgumentException("Item type cannot equal "
                        + TYPE_HEADER_VIEW + " or " + TYPE_FOOTER_VIEW);
            }
        }
        return viewType;
    }

    /**
     * Null and already present views are ignored; a new header goes after the existing ones, at
     * position H-1 after the add, so every item and footer moves down by one.
     */
    public void addHeader(View header) {
        if(header != null){
            if (!mHeadersView.contains(header)) {
                mHeadersView.add(header);
                notifyItemInserted(mHeadersView.size() - 1);
            }
        }
    }

    public void removeHeader(View header) {
        if(mHeadersView.contains(header)){
            // The index is read before removing, since removal shifts the later headers down and
            // the notified position must be the old one.
            notifyItemRemoved(mHeadersView.indexOf(header));
            mHeadersView.remove(header);
        }
    }

    public void addFooter(View footer) {
        if(footer != null){
            if (!mFootersView.contains(footer)) {
                mFootersView.add(footer);
                // After the add, H+N+F-1 is the last position, which is where the new footer
                // appears.
                notifyItemInserted(mHeadersView.size() + mAdapter.getItemCount() + mFootersView.size() - 1);
            }
        }
    }

    public void removeFooter(View footer) {
        if(mFootersView.contains(footer)){
            // Again notified before the removal, so indexOf still finds the footer's old slot.
            notifyItemRemoved(mHeadersView.size() + mAdapter.getItemCount() + mFootersView.indexOf(footer));
            mFootersView.remove(footer);
        }
    }

    @Override
    public int getItemCount() {
        return mHeadersView.size() + mAdapter.getItemCount() + mFootersView.size();
    }

    public int getHeadersCount() {
        return mHeadersView.size();
    }

    public int getFootersCount() {
        return mFootersView.size();
    }

    public int getRealItemCount() {
        return mAdapter.getItemCount();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (isHeader(position)) {
            View header = mHeadersView.get(position);
            HeaderFooterViewHolder headerViewHolder = (HeaderFooterViewHolder) viewHolder;
            prepareHeaderFooter(headerViewHolder, header);
        } else if (isFooter(position)) {
            // Example: 2 headers and 5 items put position 8 at footer index 1.
            View footer = mFootersView.get(position - mAdapter.getItemCount() - mHeadersView.size());
            HeaderFooterViewHolder footerViewHolder = (HeaderFooterViewHolder) viewHolder;
            prepareHeaderFooter(footerViewHolder, footer);
        } else {
            mAdapter.onBindViewHolder(viewHolder, position - mHeadersView.size());
        }
    }

    private void prepareHeaderFooter(HeaderFooterViewHolder viewHolder, View view) {
        // Staggered grids have no span lookup, so full-span params are set here on each header or
        // footer holder instead.
        if (mManagerType == TYPE_MANAGER_STAGGERED_GRID) {
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            viewHolder.itemView.setLayoutParams(params);
        }
        // A View can have only one parent, and the same header may still be attached to a frame
        // from an earlier bind, so it is detached before being added; removeAllViews clears
        // whatever a recycled frame held before.
        if(view.getParent() != null){
            ((ViewGroup)view.getParent()).removeView(view);
        }
        viewHolder.baseFrame.removeAllViews();
        viewHolder.baseFrame.addView(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // Header and footer holders are interchangeable empty frames, so any recycled one can
            // be bound to any header or footer position.
            case TYPE_HEADER_VIEW:
            case TYPE_FOOTER_VIEW:
                FrameLayout baseFrame = new FrameLayout(viewGroup.getContext());
                baseFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new HeaderFooterViewHolder(baseFrame);
                break;
            default:
                viewHolder = mAdapter.onCreateViewHolder(viewGroup, viewType);
                break;
        }
        return viewHolder;
    }

    /**
     * Its item view must be the FrameLayout created in onCreateViewHolder, because the constructor
     * casts it.
     */
    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout baseFrame;

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
            baseFrame = (FrameLayout) itemView;
        }
    }
}
