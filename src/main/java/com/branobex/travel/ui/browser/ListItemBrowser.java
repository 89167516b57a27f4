/*
 * Loadable list browser that builds a ListView with shared styling and header and footer hooks.
 * With fixHeight set, it builds a FixListView instead. That view sizes itself to the height of all
 * its rows, taken as the first data row's height times the row count plus dividers, the first
 * header and the last footer. Because such a list can be taller than the part that is shown, it
 * computes its first and last visible positions from its locally visible rectangle and the
 * measured row height.
 */
package com.branobex.travel.ui.browser;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.ui.R;

public abstract class ListItemBrowser<A extends AMApplication> extends LoadableList<A> {

    /**
     * Read only in createAdapterView, so changing it affects only lists created afterwards.
     */
    private boolean fixHeight;


    public ListItemBrowser(Context context) {
        super(context);
    }

    public ListItemBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemBrowser(Context context, boolean fixHeight) {
        super(context);
        this.fixHeight = fixHeight;
    }

    @Override
    protected AdapterView createAdapterView() {
        ListView list;
        if(fixHeight){
            list = new FixListView(getContext());
            setListViewParameters(list);
        }else{
            list = new ListView(getContext());
            setListViewParameters(list);
        }
        addListHeader(list);
        addListFooter(list);
        return list;
    }


    protected void setListViewParameters(ListView listView) {
        listView.setVerticalFadingEdgeEnabled(true);
        listView.setBackgroundColor(getResources().getColor(R.color.common_background_color));
        listView.setDivider(new ColorDrawable(0x00000000));
        listView.setCacheColorHint(getResources().getColor(R.color.mui__transparent));
        listView.setSelector(new ColorDrawable(getResources().getColor(R.color.mui__transparent)));
        int padding = getResources().getDimensionPixelOffset(R.dimen.mui__list_view_horizontal);
        int height = getResources().getDimensionPixelOffset(R.dimen.mui__list_view_vertical);
        // Set after setDivider, which resets the divider height to the drawable's intrinsic
        // height; with the transparent divider this height works as the spacing between rows.
        listView.setDividerHeight(height);
        listView.setPadding(padding, 0, padding, 0);
    }

    protected void addListHeader(ListView listView) {
    }

    /**
     * The cast holds because createAdapterView always returns a ListView.
     */
    public void removeListHeader(View header){
        ((ListView)adapterView).removeHeaderView(header);
    }

    protected void addListFooter(ListView listView) {

    }

    public void removeListFooter(View footer){
        ((ListView)adapterView).removeFooterView(footer);
    }

    public boolean isFixHeight() {
        return fixHeight;
    }

    public void setFixHeight(boolean fixHeight) {
        this.fixHeight = fixHeight;
    }

    private class FixListView extends ListView {
        /**
         * Measured height of the first data row, set by onMeasure; zero until a row has been
         * measured.
         */
        private int childHeight;

        public FixListView(Context context) {
            super(context);
            setFadingEdgeLength(0);
        }

        @Override
        public int getFirstVisiblePosition() {
            Rect bound = new Rect();
            getLocalVisibleRect(bound);
            // Example: rows of 100 pixels and a visible rectangle starting 250 pixels down give
            // position 2; a zero row height divides by 1 instead.
            int pos = Math.max(bound.top/(childHeight == 0 ? 1 : childHeight), 0);
            return pos;
        }

        @Override
        public int getLastVisiblePosition() {
            Rect bound = new Rect();
            getLocalVisibleRect(bound);
            // Example: a visible bottom of 950 with 100-pixel rows gives 9, which is clamped to 7
            // when there are 8 items and to 0 when the list is empty.
            int bottom = bound.bottom/(childHeight == 0 ? 1 : childHeight);
            if(bottom >= getCount()){
                bottom = getCount() - 1;
            }
            return Math.max(bottom, 0);
        }

        /**
         * Gives the row default params when it has none, takes its width from the list's width
         * spec, and lets it choose its own height unless the params fix a positive one.
         */
        private void measureScrapChild(View child, int widthMeasureSpec) {
            LayoutParams p = (LayoutParams)child.getLayoutParams();
            if (p == null) {
                p = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT, 0);
                child.setLayoutParams(p);
            }
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                    0, p.width);
            int lpHeight = p.height;
            int childHeightSpec;
            if (lpHeight > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int count = 0;
            int listHeight = 0;
            View listView = null;
            View headerView = null;
            View footerView = null;
            // ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are
            // added, so count excludes them there; each measured view is a fresh one from getView
            // with no convertView.
            Adapter adapter = getAdapter();
            if(adapter instanceof HeaderViewListAdapter){
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter)adapter;
                count = headerAdapter.getCount() - headerAdapter.getHeadersCount() - headerAdapter.getFootersCount();
                if(headerAdapter.getHeadersCount() > 0){
                    headerView = headerAdapter.getView(0, null, this);
                }
                if(headerAdapter.getFootersCount() > 0){
                    footerView = headerAdapter.getView(headerAdapter.getCount() - 1, null, this);
                }
                if(count > 0){
                    listView = headerAdapter.getView(headerAdapter.getHeadersCount(), null, this);
                }
            }else if(adapter != null){
                count = adapter.getCount();
                if(count > 0){
                    listView = adapter.getView(0, null, this);
                }
            }

            if(listView != null){
                measureScrapChild(listView, widthMeasureSpec);
                int dividerHeight = getDividerHeight();
                childHeight = listView.getMeasuredHeight();
                // Every row is assumed to be as tall as the first. Example: 120-pixel rows, 5 rows
                // and 16-pixel dividers give 600 plus 64, which is 664; an 80-pixel header adds
                // 96, for 760.
                listHeight = childHeight * count + (count - 1) * dividerHeight;

                // Only the first header and the last footer are measured, each adding one extra
                // divider.
                if(headerView != null){
                    if(headerView.getLayoutParams() == null){
                        headerView.setLayoutParams(getDefaultLayoutParams());
                    }
                    headerView.measure(widthMeasureSpec, heightMeasureSpec);
                    listHeight += headerView.getMeasuredHeight() + dividerHeight;
                }


                if(footerView != null){
                    if(footerView.getLayoutParams() == null){
                        footerView.setLayoutParams(getDefaultLayoutParams());
                    }
                    footerView.measure(widthMeasureSpec, heightMeasureSpec);
                    listHeight += footerView.getMeasuredHeight() + dividerHeight;
                }

            }

            // The sum plus padding becomes an exact height spec; with no data rows, listHeight
            // stays 0 and the list falls back to the incoming spec, even if it has headers or
            // footers.
            if(listHeight > 0){
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getPaddingTop() + listHeight + getPaddingBottom(), MeasureSpec.EXACTLY));
            }else{
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        private LayoutParams getDefaultLayoutParams() {
            return new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
        }
    }
}
