/*
 * Loadable list browser whose adapter view is a grid with header and footer support, and whose
 * column count can be changed after creation.
 */
package com.branobex.travel.ui.browser;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.GridView;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.ui.R;
import com.branobex.travel.ui.widget.GridViewWithHeaderAndFooter;

public abstract class GridItemBrowser<A extends AMApplication> extends LoadableList<A> {
    protected int gridColumn;

    public GridItemBrowser(Context context) {
        super(context);
    }

    public GridItemBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateColumn(int column) {
        changeGridColumn(column);
    }

    /**
     * Does nothing until the inherited adapterView exists, so gridColumn only records a count that
     * was actually applied; a delayed data set notification follows.
     */
    private void changeGridColumn(int column) {
        if (adapterView != null) {
            GridView gridView = (GridView) adapterView;
            gridView.setNumColumns(column);
            gridColumn = column;
            notifyDataSetChangedDelay();
        }
    }

    @Override
    protected AdapterView createAdapterView() {
        // Parameters are applied before the header and footer hooks run, so subclasses can add to
        // a grid that is already set up.
        GridViewWithHeaderAndFooter gridView = new GridViewWithHeaderAndFooter(
                getContext());
        setListViewParameter(gridView);
        addGridViewHeader(gridView);
        addGridViewFooter(gridView);
        return gridView;
    }

    protected void addGridViewHeader(GridView gridView) {
    }

    protected void addGridViewFooter(GridView gridView) {

    }

    protected void setListViewParameter(GridView list) {
        list.setVerticalFadingEdgeEnabled(true);
        list.setCacheColorHint(getResources().getColor(R.color.mui__transparent));
        list.setSelector(new ColorDrawable(getResources().getColor(R.color.mui__transparent)));
    }

}
